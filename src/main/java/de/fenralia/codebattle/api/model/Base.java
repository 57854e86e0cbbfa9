package de.fenralia.codebattle.api.model;

import de.fenralia.codebattle.api.codeinterface.CodeBattleClientProvider;
import de.fenralia.codebattle.api.commands.CreateUnitCommand;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds information about the team's base.
 * 
 * All collected resources are stored inside the base.
 */
public class Base implements Serializable, Cloneable {

    private static final long serialVersionUID = 2655417093331970316L;

    private int storedResources;

    /**
     * Stored by reference from the constructor, not copied.
     */
    private Set<Unit> hiddenUnits;

    private Position position;

    /**
     * Required by Jackson
     */
    Base() {
        // empty, because required by Jackson
    }

    public Base(int storedResources, Set<Unit> hiddenUnits, Position position) {
        this.storedResources = storedResources;
        this.hiddenUnits = hiddenUnits;
        this.position = position;
    }

    /**
     * Returns the number of stored resources in the local instance.
     * 
     * @return the number of stored resources.
     */
    public int getStoredResources() {
        return storedResources;
    }

    /**
     * Allowed to change the number of stored resources in the local instance.
     * 
     * This does not change the data on the server; this has to be done by scheduling collector units
     * to bring new resources to the base.
     * 
     * @param storedResources number of stored resources
     */
    public void setStoredResources(int storedResources) {
        this.storedResources = storedResources;
    }

    /**
     * Get the set of hidden units inside the base.
     * 
     * @return Set of hidden units.
     */
    public Set<Unit> getHiddenUnits() {
        return hiddenUnits;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Sent through CodeBattleClientProvider, so an instance must be set first. Neither
     * storedResources nor hiddenUnits change locally.
     */
    public void createUnit(UnitType type) {
        CodeBattleClientProvider.getInstance().sendCommand(new CreateUnitCommand(type));
    }

    @Override
    public String toString() {
        return "{ position: " + position.toString() +
                ", resources: " + storedResources +
                ", hiddenUnits: " + hiddenUnits + "}";
    }

    /**
     * The copy gets an empty hidden-unit set instead of the original units, and it shares the same
     * Position object.
     */
    public Base copy() {
        Base result = new Base();
        result.storedResources = storedResources;
        result.position = position;
        result.hiddenUnits = new HashSet<Unit>();
        return result;
    }

}
