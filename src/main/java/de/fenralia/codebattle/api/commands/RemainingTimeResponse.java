package de.fenralia.codebattle.api.commands;

public class RemainingTimeResponse extends CommandMessage {

    private static final long serialVersionUID = 1L;

    /**
     * Milliseconds left. requestRemainingTime returns this value unchanged and uses -1 when it
     * gets no response.
     */
    private int msRemaining;

    /**
     * Required by Jackson
     */
    RemainingTimeResponse() {
        // empty
    }

    /**
     * Creates a response containing the remaining time.
     * 
     * @param msRemaining remaining time in milliseconds
     */
    public RemainingTimeResponse(int msRemaining) {
        this.msRemaining = msRemaining;
    }

    public int getMsRemaining() {
        return msRemaining;
    }

}
