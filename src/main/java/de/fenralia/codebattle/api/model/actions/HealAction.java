package de.fenralia.codebattle.api.model.actions;

/**
 * When a unit wants to heal a comrade the heal action must be set.
 * 
 */
public class HealAction extends AbstractAction {

	private static final long serialVersionUID = 8291860377429077569L;

	@Override
	public String toString() {
		// Fixed text, since this action holds no fields of its own.
		return "heal()";
	}

}
