package de.fenralia.codebattle.client.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Simple class to capture output from a stream. Every write Command adds a byte, and getString() will
 * return the bytes as a UTF-8 String and reset the writer.
 *
 */
class StringOutputStream extends OutputStream {

	private ByteArrayOutputStream writer = new ByteArrayOutputStream();

	@Override
	public void write( int b) throws IOException {
		writer.write(b);
	}

	public String getString(){
		// Bytes are decoded only here, so a UTF-8 character split over several writes still
		// decodes whole.
		String ret = writer.toString(StandardCharsets.UTF_8);
		resetWriter();
		return ret;
	}

	private void resetWriter(){
		try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The next call then returns only bytes written after this one.
		writer = new ByteArrayOutputStream();
	}
}
