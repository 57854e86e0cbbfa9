package de.fenralia.codebattle.api.model.actions;

import de.fenralia.codebattle.api.model.Position;

/**
 * When a warrior or archer wants to attack a position the attack action must be set.
 * 
 */
public class AttackAction extends AbstractAction {

	private static final long serialVersionUID = 2930566131872418052L;

	private Position targetPosition;

	/**
	 * Required by Jackson
	 */
	AttackAction() {
		// empty, because required by Jackson
	}

	public AttackAction(final Position targetPosition) {
		this.targetPosition = targetPosition;
	}

	public Position getTargetPosition() {
		return this.targetPosition;
	}

	@Override
	public String toString() {
		return "attack(" + this.targetPosition + ")";
	}

}
