/*
 * Runs EntryPoint in a child JVM with the test's own java binary and class path, feeds it bytes on
 * standard input and checks its exit code and printed lines. A full recorded round must end with
 * exit code 0 and a last line that is a RoundFinishedCommand. A message it does not accept gives
 * 2, and empty input gives 3.
 */
package de.fenralia.codebattle.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fenralia.codebattle.api.commands.RoundFinishedCommand;
import de.fenralia.codebattle.api.util.JacksonWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Starts {@link EntryPoint} as its own process, as the game server does.
 *
 */
class EntryPointTest {

	/**
	 * Standard output lines of the last run, set by run.
	 */
	private List<String> output;

	private int run(final byte[] input) throws Exception {
		// Standard error goes to the test's console so client failures stay visible, while
		// standard output is kept for the checks.
		final Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), EntryPoint.class.getName())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Closing the stream after writing signals end of input, which the client must see to
		// treat the connection as closed.
		try (OutputStream in = client.getOutputStream()) {
			in.write(input);
		}
		try {
			// The client must exit on its own within 30 seconds, and only then is its whole output
			// read.
			assertTrue(client.waitFor(30, TimeUnit.SECONDS), "client did not exit");
			output = new BufferedReader(new InputStreamReader(client.getInputStream())).lines().toList();
			return client.exitValue();
		} finally {
			// Kills the child even when an assertion failed, so no client process outlives the
			// test.
			client.destroyForcibly();
		}
	}

	@Test
	void answersRoundAndExitsOnCloseConnection() throws Exception {
		assertEquals(0, run(getClass().getResourceAsStream("/round.jsonl").readAllBytes()));
		assertTrue(output.size() > 1);
		assertInstanceOf(RoundFinishedCommand.class, JacksonWrapper.unwrapString(output.get(output.size() - 1)));
	}

	@Test
	void exitsWithTwoOnMessageItDoesNotTake() throws Exception {
		final String line = JacksonWrapper.wrapString(new RoundFinishedCommand()) + "\n";
		assertEquals(2, run(line.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void exitsWithThreeWhenServerClosesTheStream() throws Exception {
		assertEquals(3, run(new byte[0]));
	}

}
