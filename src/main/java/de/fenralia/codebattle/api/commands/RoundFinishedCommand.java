package de.fenralia.codebattle.api.commands;

/**
 * Command message: Signaling the end of processing of a round.
 */
public class RoundFinishedCommand extends CommandMessage {

    private static final long serialVersionUID = 6394749663897779750L;

    /**
     * CodeBattleClientImpl.process always sends this, even after team code throws.
     */
    public RoundFinishedCommand() {
        // empty command
    }

}
