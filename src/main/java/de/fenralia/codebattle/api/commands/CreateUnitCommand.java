package de.fenralia.codebattle.api.commands;

import de.fenralia.codebattle.api.model.UnitType;

/**
 * Command message: Create a new unit.
 */
public class CreateUnitCommand extends CommandMessage {

    private static final long serialVersionUID = 8813462200186510929L;

    /**
     * The only payload. Base.createUnit sends it without changing the locally stored resource
     * count.
     */
    private UnitType unitType;

    /**
     * Required by Jackson
     */
    CreateUnitCommand() {
        // empty, because required by Jackson
    }

    /**
     * Creates command message to create a new unit.
     * 
     * @param unitType
     */
    public CreateUnitCommand(UnitType unitType) {
        this.unitType = unitType;
    }

    public UnitType getUnitType() {
        return unitType;
    }

}
