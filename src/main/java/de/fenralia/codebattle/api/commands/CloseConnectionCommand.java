/*
 * Carries no data; its class alone identifies the message.
 */
package de.fenralia.codebattle.api.commands;

public class CloseConnectionCommand extends CommandMessage {

    private static final long serialVersionUID = -5813602605436336511L;

    public CloseConnectionCommand() {
        // empty command
    }

}
