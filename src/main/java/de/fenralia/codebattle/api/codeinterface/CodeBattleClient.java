package de.fenralia.codebattle.api.codeinterface;

import de.fenralia.codebattle.api.commands.CommandMessage;
import de.fenralia.codebattle.api.model.GameConfiguration;

/**
 * Methods to be called by teams during rounds.
 */
public interface CodeBattleClient {
    /**
     * Send the given command to the server.
     * 
     * @param command command to be sent
     */
    public void sendCommand(CommandMessage command);

    /**
     * Logs the given string to the server log.
     * Every team's code is running in a separate process, 
     * so the output to System.out will not be visible.
     * 
     * @param string message to be logged
     */
    public void log(String string);

    /**
     * Gives access to the overall configuration of the current game.
     * 
     * Provides information on unit types (cost, strength, health, etc.),
     * as well as other players configured to participate in the current game.
     * 
     * Can be requested anytime, might return null.
     * 
     * @return the game configuration
     */
    public GameConfiguration getGameConfiguration();

}
