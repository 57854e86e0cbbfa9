package de.fenralia.codebattle.client.utils;

import de.fenralia.codebattle.api.commands.CommandMessage;
import de.fenralia.codebattle.api.util.JacksonWrapper;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Wrapper that handles the input and output streams of the client. Server messages that are not JSON are logged,
 * but not returned to the caller.
 *
 */
public class ServerStream {

	private PrintStream logging;

	private PrintStream output;

	private BufferedReader input;

	public ServerStream( PrintStream logging, PrintStream output, BufferedReader input){
		this.logging = logging;
		this.output = output;
		this.input = input;
	}

	/**
	 * Reads a CommandMessage object from the input resource. Waits until a line exists. Logs any string that does
	 * not start with '{' to the logging stream.
	 *
	 * @return The object that came from the server. Null if the line was not JSON.
	 *
	 * @throws IOException if it can't read from the input, an {@link EOFException} once the server closed it.
	 */
	public CommandMessage readObject() throws IOException {

		String s = input.readLine(); //can be null

		// readLine returns null only at end of stream. Throwing here keeps null free to mean a
		// non-JSON line, so callers can tell the two apart.
		if(s == null) throw new EOFException("Server closed the stream"); //stream is closed, can't read anymore

		// Only the first character is checked, so a line with leading whitespace is logged instead
		// of parsed.
		if(!s.startsWith("{")){ //if not json, log it
			log("Recieved an unknown server message: " + s);
			return null;
		}

		return JacksonWrapper.unwrapString(s);

	}

	public void log(String log){
		logging.println(log);
	}

	public void send( CommandMessage command){
		writeOutput(command);
	}


	/**
	 * Writes a CommandMessage object. The data element will be converted to its JSON string and sent over the output.
	 * In case of an IO error, the stacktrace will be sent to the logging stream and the method returns.
	 *
	 * @param data The {@link CommandMessage} that should be written.
	 */
	private void writeOutput( CommandMessage data){
		try {
			output.println(JacksonWrapper.wrapString(data));
			// Flush so the server gets the line now instead of when the buffer fills.
			output.flush();
		} catch (IOException e) {
			e.printStackTrace(logging);
		}
	}

	public void close(){
		try {
			input.close();
			output.close();
			logging.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
