package de.fenralia.codebattle.api.commands;

import java.io.Serializable;

/**
 * Protocol packet that is exchanged between the server and the client processes.
 */
public abstract class CommandMessage implements Serializable {

    /**
     * Every message is Java-serializable; each subclass declares its own serialVersionUID.
     */
    private static final long serialVersionUID = -6296935840406406974L;

    public CommandMessage() {
    }

}
