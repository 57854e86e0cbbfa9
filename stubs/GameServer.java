/*
 * Stand-in for the game server, which is not part of this project. It applies no game rules:
 * it starts the client as its own process, sends it the lines of a game file, prints the client's
 * commands of each round and answers its remaining-time requests. Run against the built jar:
 *
 * java -cp target/codebattle-client.jar stubs/GameServer.java stubs/game.jsonl java -jar target/codebattle-client.jar
 */

import de.fenralia.codebattle.api.commands.CloseConnectionCommand;
import de.fenralia.codebattle.api.commands.CommandMessage;
import de.fenralia.codebattle.api.commands.RemainingTimeResponse;
import de.fenralia.codebattle.api.commands.RequestRemainingTimeCommand;
import de.fenralia.codebattle.api.commands.RoundFinishedCommand;
import de.fenralia.codebattle.api.model.ClientRoundState;
import de.fenralia.codebattle.api.util.JacksonWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public class GameServer {

	/** time a client has for one round, in milliseconds */
	private static final long ROUND_BUDGET_MS = 1000;

	/**
	 * @param args the game file of JSON lines, then the client's command line
	 */
	public static void main(final String[] args) throws Exception {
		final Process client = new ProcessBuilder(Arrays.asList(args).subList(1, args.length))
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		final PrintStream toClient = new PrintStream(client.getOutputStream(), true);
		final BufferedReader fromClient = new BufferedReader(new InputStreamReader(client.getInputStream()));

		for (final String line : Files.readAllLines(Path.of(args[0]))) {
			final CommandMessage message = JacksonWrapper.unwrapString(line);
			final long sent = System.currentTimeMillis();
			toClient.println(JacksonWrapper.wrapString(message));
			if (!(message instanceof ClientRoundState))
				continue;

			String answer;
			while ((answer = fromClient.readLine()) != null) {
				System.out.println(answer);
				final CommandMessage command = JacksonWrapper.unwrapString(answer);
				if (command instanceof RequestRemainingTimeCommand)
					toClient.println(JacksonWrapper.wrapString(new RemainingTimeResponse(
							(int) (ROUND_BUDGET_MS - (System.currentTimeMillis() - sent)))));
				else if (command instanceof RoundFinishedCommand)
					break;
			}
		}

		toClient.println(JacksonWrapper.wrapString(new CloseConnectionCommand()));
		System.out.println("client exit code: " + client.waitFor());
	}

}
