/*
 * Checks two behaviours of ServerStream: a server line that is not JSON is logged and read as
 * null, and log writes through the log stream's charset, so non-ASCII text comes out unchanged.
 */
package de.fenralia.codebattle.client.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ServerStreamTest {

	@Test
	void logsLineThatIsNotJsonAndReturnsNull() throws Exception {
		final StringOutputStream log = new StringOutputStream();
		final ServerStream stream = new ServerStream(new PrintStream(log, true),
				new PrintStream(new StringOutputStream()), new BufferedReader(new StringReader("hello client\n")));

		// readObject gives null for the non-JSON line instead of throwing, and the raw text must
		// appear in the log.
		assertNull(stream.readObject());
		assertTrue(log.getString().contains("hello client"));
	}

	@Test
	void capturesTextThatIsNotAscii() throws Exception {
		final StringOutputStream log = new StringOutputStream();
		new ServerStream(new PrintStream(log, true, StandardCharsets.UTF_8), null, null).log("grüße");

		// The expected text ends with the platform line separator, so log writes one full line per
		// call.
		assertEquals("grüße" + System.lineSeparator(), log.getString());
	}

}
