package de.fenralia.codebattle.api.model.actions;

import de.fenralia.codebattle.api.model.Direction;

/**
 * When a unit wants to move one field the movement action must be set.
 * 
 */
public class MovementAction extends AbstractAction {

	private static final long serialVersionUID = 4417380201952368814L;

	private Direction direction;

	/**
	 * Required by Jackson
	 */
	MovementAction() {
		// empty, because required by Jackson
	}

	public MovementAction(final Direction direction) {
		this.direction = direction;
	}

	public Direction getDirection() {
		return this.direction;
	}

	@Override
	public String toString() {
		return "move(" + this.direction + ")";
	}

}
