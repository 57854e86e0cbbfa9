/*
 * Tests requestRemainingTime of CodeBattleClientImpl against a scripted server stream. Each client
 * reads its server input from a fixed string and writes its log and outgoing commands into
 * in-memory buffers that the tests then inspect. The call is expected to return the milliseconds
 * of a RemainingTimeResponse, and -1 both when another message arrives instead and when the input
 * ends.
 */
package de.fenralia.codebattle.api.codeinterface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fenralia.codebattle.api.commands.CommandMessage;
import de.fenralia.codebattle.api.commands.RemainingTimeResponse;
import de.fenralia.codebattle.api.commands.RequestRemainingTimeCommand;
import de.fenralia.codebattle.api.commands.RoundFinishedCommand;
import de.fenralia.codebattle.api.util.JacksonWrapper;
import de.fenralia.codebattle.client.implementation.ItdCodeBattleClient;
import de.fenralia.codebattle.client.utils.ServerStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class CodeBattleClientImplTest {

    /**
     * Log output of the client under test, searched for the warning about an unexpected message.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /**
     * Commands the client sends to the server, read back after the call to check which command
     * went out.
     */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    /**
     * Serializes one message as the single line the server stream will read, so the client
     * receives exactly that reply.
     */
    private CodeBattleClientImpl clientReceiving(CommandMessage message) throws IOException {
        return clientReading(JacksonWrapper.wrapString(message) + "\n");
    }

    /**
     * Wires the client's ServerStream to the log buffer (auto-flushing), the sent buffer and a
     * reader over the given input.
     */
    private CodeBattleClientImpl clientReading(String input) {
        CodeBattleClientImpl client = new ItdCodeBattleClient();
        client.setCommandStream(new ServerStream(new PrintStream(log, true), new PrintStream(sent),
                new BufferedReader(new StringReader(input))));
        return client;
    }

    @Test
    void requestRemainingTimeReturnsMillisecondsOfResponse() throws IOException {
        // The reply is queued before the request is made, so the call can read it at once, and the
        // sent buffer must then hold the request command.
        assertEquals(1234, clientReceiving(new RemainingTimeResponse(1234)).requestRemainingTime());
        assertInstanceOf(RequestRemainingTimeCommand.class, JacksonWrapper.unwrapString(sent.toString().trim()));
    }

    @Test
    void requestRemainingTimeLogsOtherMessageAndReturnsMinusOne() throws IOException {
        // A RoundFinishedCommand in place of the response makes the call return -1 and log a line
        // mentioning the accidental read.
        assertEquals(-1, clientReceiving(new RoundFinishedCommand()).requestRemainingTime());
        assertTrue(log.toString().contains("Accidentally read"));
    }

    @Test
    void requestRemainingTimeReturnsMinusOneWhenServerClosedTheStream() {
        CodeBattleClientImpl client = clientReading("");
        // Empty input puts the reader at end of stream at once, and the preemptive timeout fails
        // the test if the call keeps waiting instead of returning -1.
        assertEquals(-1, assertTimeoutPreemptively(Duration.ofSeconds(5), client::requestRemainingTime));
    }

}
