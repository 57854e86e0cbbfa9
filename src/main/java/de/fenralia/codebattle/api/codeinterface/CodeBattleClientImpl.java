/*
 * Base class for team code, which needs a ServerStream and a GameConfiguration set through the
 * final setters. process handles one ClientRoundState by delegating to the subclass's processRound
 * and then always sends a RoundFinishedCommand. Logging, commands and the remaining-time query all
 * use the same stream, so setCommandStream must come before any of them.
 */
package de.fenralia.codebattle.api.codeinterface;

import de.fenralia.codebattle.api.commands.CommandMessage;
import de.fenralia.codebattle.api.commands.RemainingTimeResponse;
import de.fenralia.codebattle.api.commands.RequestRemainingTimeCommand;
import de.fenralia.codebattle.api.commands.RoundFinishedCommand;
import de.fenralia.codebattle.api.model.ClientRoundState;
import de.fenralia.codebattle.api.model.GameConfiguration;
import de.fenralia.codebattle.client.utils.ServerStream;

import java.io.IOException;

public abstract class CodeBattleClientImpl implements CodeBattleClient {

    private ServerStream commandStream;
    private GameConfiguration gameConfiguration;

    public final void setCommandStream(ServerStream out) {
        this.commandStream = out;
    }

    public final void setGameConfiguration(GameConfiguration gameConfiguration) {
        this.gameConfiguration = gameConfiguration;
    }

    public final void process(ClientRoundState request) {
        try {
            processRound(request);
        }
        catch (Exception e) {
            // Exceptions from team code are logged rather than rethrown, so the round still ends
            // normally.
            log("Uncaught exception during execution: " + e.getMessage());
            e.printStackTrace();
        }
        finally {
            // This is in finally so the server gets the end-of-round signal even when processRound
            // throws.
            sendCommand(new RoundFinishedCommand());
        }
    }

    protected abstract void processRound(ClientRoundState request);

    public final void log(String string) {
        commandStream.log(string);
    }

    public final void sendCommand(CommandMessage command) {
        commandStream.send(command);
    }

    public final int requestRemainingTime() {
        sendCommand(new RequestRemainingTimeCommand());
        CommandMessage command = null;
        try {
            // Blocks, reading until the stream yields a non-null message, and treats that next
            // message as the reply.
            do {
                command = commandStream.readObject();
            } while(command == null);
            if (!(command instanceof RemainingTimeResponse)) {
                log("Accidentally read " + command + ", which is now probably lost.");
                // -1 signals failure here and after an IOException; any other message read is
                // discarded.
                return -1;
            }
            return ((RemainingTimeResponse) command).getMsRemaining();
        }
        catch (IOException e) {
            log(e.getMessage() + " while requesting remaining time");
            e.printStackTrace();
        }

        return -1;
    }

    public final GameConfiguration getGameConfiguration() {
        return gameConfiguration;
    }

    // can be overriden
    public void close() {
        // hook for implementing classes
    }

}
