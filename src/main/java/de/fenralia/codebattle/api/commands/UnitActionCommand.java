package de.fenralia.codebattle.api.commands;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import de.fenralia.codebattle.api.model.actions.AbstractAction;

/**
 * Command message: Schedule a unit action, executed after the current round has finished.
 */
public class UnitActionCommand extends CommandMessage {

    private static final long serialVersionUID = -8482852325900562822L;

    /**
     * Only the id identifies the unit; the Unit object itself is not sent.
     */
    private int unitId;

    /**
     * Stores the concrete class name with the action so Jackson can rebuild the right
     * AbstractAction subclass. Renaming or moving an action class changes the serialized form.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
    private AbstractAction action;

    /**
     * Required by Jackson
     */
    UnitActionCommand() {
        // empty
    }

    /**
     * Creates command containing a unit action that is later executed.
     * 
     * @param unitId id of unit
     * @param abstractAction  action for the given unit
     */
    public UnitActionCommand(int unitId, AbstractAction abstractAction) {
        this.unitId = unitId;
        this.action = abstractAction;
    }

    public int getUnitId() {
        return unitId;
    }

    public AbstractAction getAction() {
        return action;
    }

}
