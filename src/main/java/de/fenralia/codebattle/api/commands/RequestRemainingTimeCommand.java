/*
 * Carries no data; requestRemainingTime sends it and then waits for a RemainingTimeResponse.
 */
package de.fenralia.codebattle.api.commands;

public class RequestRemainingTimeCommand extends CommandMessage {

    private static final long serialVersionUID = 1L;

    public RequestRemainingTimeCommand() {
        // empty
    }

}
