package de.fenralia.codebattle.api.model;

import java.io.Serializable;

/**
 * Holds information about a tile in the game map.
 * 
 * A tile can be either footpath, or base, and may have resources, and/or a unit on it.
 */
public class Field implements Serializable, Cloneable {

    private static final long serialVersionUID = -415743773581741094L;

    private FieldType type;

    private String owner;

    private Unit unitOnField = null;

    // number of remaining resources. 0 means that no resources are on that field at this point.
    private int resourceCount;

    // number of iterations, before the resources on that field disappear.
    private int remainingResourceLifetime;

    /**
     * Required by Jackson
     */
    Field() {
        // empty, because required by Jackson
    }

    /**
     * No unit and no resources on this field.
     */
    public Field(FieldType type) {
        this.type = type;
    }

    /**
     * Constructs a new {@link Field} instance of type {@link FieldType#LAND}, containing the given unit.
     * 
     * @param unit
     * @param resourceCount
     * @param remainingResourceLifetime
     */
    public Field(Unit unit, int resourceCount, int remainingResourceLifetime) {
        this.type = FieldType.LAND;
        this.unitOnField = unit;
        this.resourceCount = resourceCount;
        this.remainingResourceLifetime = remainingResourceLifetime;
    }

    public FieldType getType() {
        return type;
    }

    /**
     * Returns the name of the player that owns this base.
     * 
     * Only set for fields that are a {@link FieldType#BASE}.
     * 
     * @return owner player name
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Sets the owner of a base; does not change the position on the map.
     * 
     * @param owner
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Remove the base; turns the field into {@link FieldType#LAND}.
     */
    public void disableBase() {
        // Has no effect on fields that are not a base. The owner is cleared along with the type.
        if (type == FieldType.BASE) {
            type = FieldType.LAND;
            owner = null;
        }
    }

    public Unit getUnitOnField() {
        return unitOnField;
    }

    public void setUnitOnField(Unit unitOnField) {
        this.unitOnField = unitOnField;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public int getRemainingResourceLifetime() {
        return remainingResourceLifetime;
    }

    public void setRemainingResourceLifetime(int remainingResourceLifetime) {
        this.remainingResourceLifetime = remainingResourceLifetime;
    }

    /**
     * Returns whether this field is possible to walk for the given unit.
     * 
     * @param unit
     * @return whether this field is passable by the given unit
     */
    public boolean isCrossable(Unit unit) {
        // A base can be entered only by its owner's units. On other walkable fields, only a unit
        // of the same owner blocks; an enemy unit does not.
        if (type == FieldType.BASE) {
            return owner.equals(unit.getOwner());
        } else if (type.isWalkable()) {
            return unitOnField == null || !unitOnField.getOwner().equals(unit.getOwner());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "{ type: " + type + ", owner: " + owner +
                ", unitOnField: " + unitOnField + ", resourcesCount: " + resourceCount +
                ", remainingResourceLifetime: " + remainingResourceLifetime + " }";
    }

    /**
     * The copy never carries the unit; units have to be placed on it separately.
     */
    public Field copy() {
        Field result = new Field();
        result.owner = owner;
        result.remainingResourceLifetime = remainingResourceLifetime;
        result.resourceCount = resourceCount;
        result.type = type;
        result.unitOnField = null;
        return result;
    }

}
