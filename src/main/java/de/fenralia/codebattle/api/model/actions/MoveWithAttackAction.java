package de.fenralia.codebattle.api.model.actions;

import de.fenralia.codebattle.api.model.Direction;

/**
 * When a unit wants to move one field and attack whatever stands in its way the move with attack action must be set.
 * 
 */
public class MoveWithAttackAction extends AbstractAction {

	private static final long serialVersionUID = -6725386310275834095L;

	private Direction direction;

	/**
	 * Required by Jackson
	 */
	MoveWithAttackAction() {
		// empty, because required by Jackson
	}

	public MoveWithAttackAction(final Direction direction) {
		this.direction = direction;
	}

	public Direction getDirection() {
		return this.direction;
	}

	@Override
	public String toString() {
		return "moveAggressively(" + this.direction + ")";
	}

}
