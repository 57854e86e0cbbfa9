/*
 * Serializes a CommandMessage to JSON and back by wrapping it in this holder, whose single field
 * records the command's concrete class. The static mapper is set up once, and all four static
 * methods share it. wrap and wrapString build a new wrapper around the command before writing it.
 * unwrap and unwrapString read a JacksonWrapper and return the command inside it as that concrete
 * subtype.
 */
package de.fenralia.codebattle.api.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import de.fenralia.codebattle.api.commands.CommandMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class encapsulates received objects in order to ensure correct mapping.
 * 
 */
public class JacksonWrapper {

	/**
	 * Shared by all four static methods; the static block below configures it once, when the class
	 * loads.
	 */
	private static final ObjectMapper mapper = new ObjectMapper();
	static {
		// Null properties are left out of the JSON instead of being written as null.
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		// Without this, writing a command class that exposes no properties would throw rather than
		// produce an empty object.
		mapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
	}

	/**
	 * Id.CLASS makes Jackson write the fully qualified class name next to the command and use it
	 * when reading, so a subclass comes back as that subclass rather than the declared type.
	 */
	@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
	private CommandMessage command;

	/**
	 * Jackson calls this no-argument constructor and then setCommand while reading in unwrap.
	 */
	JacksonWrapper() {
	}

	JacksonWrapper(final CommandMessage command) {
		this.command = command;
	}

	public CommandMessage getCommand() {
		return this.command;
	}

	public void setCommand(final CommandMessage command) {
		this.command = command;
	}

	public static void wrap(final CommandMessage command,
			final OutputStream out) throws JsonGenerationException,
			JsonMappingException, IOException {
		mapper.writeValue(out, new JacksonWrapper(command));
	}

	public static String wrapString(final CommandMessage command)
			throws JsonGenerationException, JsonMappingException, IOException {
		return mapper.writeValueAsString(new JacksonWrapper(command));
	}

	public static CommandMessage unwrap(final InputStream in)
			throws JsonParseException, JsonMappingException, IOException {
		final JacksonWrapper wrapper = mapper.readValue(in, JacksonWrapper.class);
		return wrapper.getCommand();
	}

	public static CommandMessage unwrapString(final String in)
			throws JsonParseException, JsonMappingException, IOException {
		final JacksonWrapper wrapper = mapper.readValue(in, JacksonWrapper.class);
		return wrapper.getCommand();
	}

}
