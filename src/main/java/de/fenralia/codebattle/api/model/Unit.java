package de.fenralia.codebattle.api.model;

import de.fenralia.codebattle.api.codeinterface.CodeBattleClientProvider;
import de.fenralia.codebattle.api.commands.UnitActionCommand;
import de.fenralia.codebattle.api.model.actions.AbstractAction;
import de.fenralia.codebattle.api.model.actions.AttackAction;
import de.fenralia.codebattle.api.model.actions.HealAction;
import de.fenralia.codebattle.api.model.actions.MoveWithAttackAction;
import de.fenralia.codebattle.api.model.actions.MovementAction;

import java.io.Serializable;

/**
 * Represents a unit in the game, holds information on type, position, etc.
 * <p>
 * Units are owned by one player, and placed on the tile map.
 * <p>
 * They are either stationary, or move based on orders,
 * sent via {@link UnitActionCommand}s during the execution of one round.
 */
public class Unit implements Serializable, Cloneable {

    private static final long serialVersionUID = -2663384878058650931L;

    /**
     * The only field used by equals and hashCode.
     */
    private int unitId;

    private UnitType unitType;

    private String owner;

    private Position position;

    private int resourceCount;

    private int health;

    /**
     * Required by Jackson
     */
    Unit() {
        // empty, because required by Jackson
    }

    /**
     * @param unitId        a unique id for the unit
     * @param owner         player name of the unit owner
     * @param unitType      the unit's type (collector, warrior, archer)
     * @param position      the unit's position on the map
     * @param resourceCount the number of resources the unit is carrying
     * @param health        the remaining health of the unit
     */
    public Unit(int unitId, String owner, UnitType unitType, Position position, int resourceCount, int health) {
        this.unitId = unitId;
        this.owner = owner;
        this.unitType = unitType;
        this.position = position;
        this.resourceCount = resourceCount;
        this.health = health;
    }

    public int getUnitId() {
        return unitId;
    }

    /**
     * Returns the name of the player who owns this unit.
     *
     * @return player name
     */
    public String getOwner() {
        return owner;
    }

    /**
     * Return this unit's type
     *
     * @return unit type
     */
    public UnitType getUnitType() {
        return unitType;
    }

    /**
     * Sets a new unit position.
     * <p>
     * This has no effect on the server, only for the local program flow.
     *
     * @param newPosition
     */
    public void setPosition(Position newPosition) {
        // Changes only this object. The unit stays in the map's Field.unitOnField, and nothing is
        // sent.
        this.position = newPosition;
    }

    /**
     * Gets the unit's position.
     *
     * @return absolute position on the map.
     */
    public Position getPosition() {
        return position;
    }

    /**
     * Gets the number of resources this unit carries.
     *
     * @return number of carried resources.
     */
    public int getResourceCount() {
        return resourceCount;
    }

    /**
     * Allowed to change the number of carried resources.
     * <p>
     * This has no effect on the server, only for the local program flow.
     *
     * @param count the resource count
     */
    public void setResourceCount(int count) {
        this.resourceCount = count;
    }

    public int getHealth() {
        return health;
    }

    /**
     * Local only; nothing is sent to the server.
     */
    public void setHealth(int health) {
        this.health = health;
    }

    /**
     * Schedule a movement action.
     *
     * @param direction   the direction in which the unit should move
     */
    public void move(Direction direction) {
        // Each of these action methods sends a command right away through
        // CodeBattleClientProvider, so an instance must be set first.
        doAction(new MovementAction(direction));
    }

    /**
     * Schedule an attack action for warriors and archers
     *
     * @param targetPosition target
     */
    public void attack(Position targetPosition) {
        doAction(new AttackAction(targetPosition));
    }

    /**
     * Schedule an attack&move action for warriors and archers.
     *
     * @param direction the direction in which the unit should move
     */
    public void moveAggressively(Direction direction) {
        doAction(new MoveWithAttackAction(direction));
    }

    /**
     * Schedule a healing action for warriors and archers
     */
    public void heal() {
        doAction(new HealAction());
    }

    /**
     * Schedule any other unit action as a command message to the server.
     *
     * @param abstractUnitAction the action to be scheduled.
     */
    public void doAction(AbstractAction abstractUnitAction) {
        // Only the unit id and the action are sent. Local changes to position, health or resources
        // never reach the server this way.
        CodeBattleClientProvider.getInstance().sendCommand(new UnitActionCommand(getUnitId(), abstractUnitAction));
    }

    /**
     * Identity is the unit id alone. Copies and objects from different rounds count as equal,
     * which MoveAssistance relies on for its map keys.
     */
    @Override
    public int hashCode() {
        return unitId;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Unit) {
            Unit otherUnit = (Unit) other;
            return otherUnit.unitId == unitId;
        }
        return false;
    }

    @Override
    public String toString() {
        return "{id: " + unitId +
                ", type: " + unitType +
                ", owner: " + owner +
                ", position: " + position +
                ", resources: " + resourceCount + "}";
    }

    /**
     * All fields are copied, but the same Position object is shared.
     */
    public Unit copy() {
        Unit result = new Unit();
        result.unitId = unitId;
        result.unitType = unitType;
        result.owner = owner;
        result.position = position;
        result.resourceCount = resourceCount;
        result.health = health;
        return result;
    }

}
