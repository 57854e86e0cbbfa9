package de.fenralia.codebattle.client.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

/**
 * Simple class to capture output from a stream. Every write Command add a character to the String. getString() will
 * return the String and reset the writer.
 *
 */
class StringOutputStream extends OutputStream {

	private StringWriter writer = new StringWriter();

	@Override
	public void write( int b) throws IOException {
		writer.write(b);
	}

	public String getString(){
		String ret = writer.toString();
		resetWriter();
		return ret;
	}

	private void resetWriter(){
		try {
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		writer = new StringWriter();
	}
}
