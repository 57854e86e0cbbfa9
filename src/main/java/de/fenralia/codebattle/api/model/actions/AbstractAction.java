package de.fenralia.codebattle.api.model.actions;

import java.io.Serializable;

/**
 * This class should not be directly instantiated. It is used as a mechanism to
 * keep track of the action the unit is going to perform during the upcoming
 * round.
 * 
 */
public abstract class AbstractAction implements Serializable {

	/**
	 * Changing this value makes previously serialized actions fail to deserialize.
	 */
	private static final long serialVersionUID = -397499662630810071L;

}
