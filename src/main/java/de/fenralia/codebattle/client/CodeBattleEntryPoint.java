/*
 * Starts a game client and runs it until the server ends the game. init creates the given client
 * class reflectively, registers it with CodeBattleClientProvider and calls startup on the
 * process's standard streams. startup wraps them in a ServerStream, hands that stream to the
 * client, then polls for objects. Each object is passed to the client as configuration, a round to
 * process or a close command. The loop's ending decides the process exit code: 0 after the close
 * command or an unexpected exception, 2 for an unknown object type and 3 for an I/O error.
 */
package de.fenralia.codebattle.client;

import de.fenralia.codebattle.api.codeinterface.CodeBattleClientImpl;
import de.fenralia.codebattle.api.codeinterface.CodeBattleClientProvider;
import de.fenralia.codebattle.api.commands.CloseConnectionCommand;
import de.fenralia.codebattle.api.model.ClientRoundState;
import de.fenralia.codebattle.api.model.GameConfiguration;
import de.fenralia.codebattle.client.utils.ServerStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * Generic entry-point class for the client to be executed
 * 
 */
public class CodeBattleEntryPoint {

	/**
	 * Initializes the given {@link CodeBattleClientImpl}
	 */
	public static final void init(
			final Class<? extends CodeBattleClientImpl> clazz) {

		try {

			// create instance and register it to the globally accessible
			// holder
			final CodeBattleEntryPoint entryPoint = new CodeBattleEntryPoint();
			// This needs an accessible no-argument constructor; any failure here or later in
			// startup is caught below and only logged.
			entryPoint.client = clazz.newInstance();
			CodeBattleClientProvider.setInstance(entryPoint.client);

			/*
			 * we could make this dependent on parameters or other streams if
			 * needed
			 */
			entryPoint.startup(System.in, System.out, System.err);

		} catch (final Throwable e) {
			System.err.println("Failed to initialize " + clazz.getName());
			e.printStackTrace(System.err);
		}

	}

	private CodeBattleClientImpl client;
	private ServerStream serverStream;

	private void startup(final InputStream in, final PrintStream out,
			final PrintStream log) {

		this.serverStream = new ServerStream(log, new PrintStream(out),
				new BufferedReader(new InputStreamReader(in)));

		// The stream is set before any round is read, so the client can send commands from its
		// first process call.
		client.setCommandStream(this.serverStream);

		boolean terminate = false;

		// Remember last time a object was read from the input stream
		long lastObjectRead = System.currentTimeMillis();

		try {
			while (!terminate) {

				try {
					final Object readObject = this.serverStream.readObject();

					// A null result means nothing has arrived yet. The sleep tops the wait up to
					// 10 ms after the last received object. For example, 4 ms after a read it
					// sleeps 6 ms; from 10 ms on it sleeps 0 and polls again at once.
					if (readObject == null) {
						final long diff = System.currentTimeMillis()
								- lastObjectRead;
						Thread.sleep(Math.max(0, 10 - diff));
						continue;
					}

					lastObjectRead = System.currentTimeMillis();

					if (readObject instanceof GameConfiguration) {
						client.setGameConfiguration((GameConfiguration) readObject);
					} else if (readObject instanceof ClientRoundState) {
						client.process((ClientRoundState) readObject);
					} else if (readObject instanceof CloseConnectionCommand) {
						// game finished, server sent logoff
						this.client.close();
						terminate = true;
					} else {
						// Unknown object types go to the ClassNotFoundException handler below and
						// end the process with code 2.
						throw new ClassNotFoundException(
								"Read object can not be mapped to a valid state. ("
										+ readObject.getClass().getName() + ")");
					}

				} catch (final ClassNotFoundException e) {
					e.printStackTrace();
					// System.exit stops the JVM here, so the finally block below does not run on
					// this path or on the exit with code 3.
					System.exit(2);
				} catch (final IOException e) {
					e.printStackTrace();
					System.exit(3);
				}
			}
		} catch (final Exception e) {
			// Other exceptions, such as an interrupted sleep or a runtime failure inside the
			// client, end the loop and fall through to a normal exit.
			e.printStackTrace();
		} finally {
			log.flush();
			this.serverStream.close();
		}

		System.exit(0);
	}

}
