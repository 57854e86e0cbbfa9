/*
 * Steers each unit toward a target on the grid, one step per call, and follows the edge of an
 * obstacle when the direct step is blocked. Call setState before asking for directions, because
 * every walkability check reads the current map. suggestDirectionFor tries a greedy step and, when
 * that field cannot be crossed, records the blocked direction and keeps counting quarter turns
 * until a left turn brings the unit back to it. State persists per unit across calls and is keyed
 * by unit id through Unit.equals.
 */
package de.fenralia.codebattle.api.assistance;

import de.fenralia.codebattle.api.model.ClientRoundState;
import de.fenralia.codebattle.api.model.Direction;
import de.fenralia.codebattle.api.model.Field;
import de.fenralia.codebattle.api.model.Position;
import de.fenralia.codebattle.api.model.Unit;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides movement assistance for units that are not supposed to walk onto occupied fields.
 * 
 * Assists them in walking around obstacles and reaching their assigned targets.
 */
public class MoveAssistance {

    private final Map<Unit, Position> targets = new HashMap<Unit, Position>();

    /**
     * Direction the greedy step wanted when it was blocked; every turn count is measured from it.
     */
    private final Map<Unit, Direction> directionWhenTurning = new HashMap<Unit, Direction>();

    /**
     * Quarter turns clockwise (positive) or counter-clockwise (negative) from the blocked
     * direction; 0 means greedy stepping is active.
     */
    private final Map<Unit, Integer> turnCounter = new HashMap<Unit, Integer>();

    private ClientRoundState state;

    public void setState(ClientRoundState state) {
        this.state = state;
    }

    public void setTargetForUnit(Unit unit, Position target) {
        Position oldTarget = targets.put(unit, target);

        // A changed target, or a unit's first target (old value null), discards any detour in
        // progress.
        if (!target.equals(oldTarget)) {
            directionWhenTurning.remove(unit);
            turnCounter.put(unit, 0);
        }
    }

    public Direction suggestDirectionFor(Unit unit) {
        if (turnCounter.getOrDefault(unit, 0) != 0) {
            return walkAround(unit);
        }
        Direction suggestion = Direction.STAY;

        Position target = targets.get(unit);
        if (target != null) {
            final int deltaX = target.getX() - unit.getPosition().getX();
            final int deltaY = target.getY() - unit.getPosition().getY();
            // y is checked before x, and positive y points SOUTH because [0][0] is the north-west
            // corner, so a unit south-east of its target goes NORTH first.
            if (deltaY > 0) {
                suggestion = Direction.SOUTH;
            }
            else if (deltaY < 0) {
                suggestion = Direction.NORTH;
            }
            else if (deltaX > 0) {
                suggestion = Direction.EAST;
            }
            else if (deltaX < 0) {
                suggestion = Direction.WEST;
            }
            if (!canWalk(unit, suggestion)) {
                directionWhenTurning.put(unit, suggestion);
                turnCounter.put(unit, 1);
                return walkAround(unit);
            }
        }

        return suggestion;
    }

    private Direction walkAround(Unit unit) {
        final int turns = turnCounter.get(unit);
        final Direction directionWhenTurnedBy0 = directionWhenTurning.get(unit);

        if (turns == 0 && canWalk(unit, directionWhenTurnedBy0)) {
            // all good -> STAY
            return Direction.STAY;
        }

        // otherwise, find whether unit was rotated to the right (+) or left (-)...
        Direction toLeft = turnDirection(directionWhenTurnedBy0, turns - 1);
        Direction current = turnDirection(directionWhenTurnedBy0, turns);
        Direction toRight = turnDirection(directionWhenTurnedBy0, turns + 1);

        // Turning left is preferred so the unit hugs the obstacle: blocked going NORTH with turns
        // 1 (walking EAST), a free NORTH resets turns to 0 and the next call steps greedily again.
        if (canWalk(unit, toLeft)) {
            // move left if possible
            turnCounter.put(unit, turns - 1);
            return toLeft;
        }

        if (canWalk(unit, current)) {
            // keep walking right.
            return current;
        }

        // not possible to move to the left or straight on, turn further right.
        turnCounter.put(unit, turns + 1);
        return toRight;
    }

    private static Direction turnDirection(Direction directionWhenTurnedBy0, int turns) {
        int orientationInDegree = 0;
        // A base direction of STAY yields STAY for any turn count.
        switch (directionWhenTurnedBy0) {
        case NORTH:
            orientationInDegree = 0;
            break;
        case EAST:
            orientationInDegree = 90;
            break;
        case SOUTH:
            orientationInDegree = 180;
            break;
        case WEST:
            orientationInDegree = 270;
            break;
        default:
            return Direction.STAY;
        }

        // floorMod keeps left turns (negative counts) within 0..359 degrees
        orientationInDegree = (orientationInDegree + (Math.floorMod(turns, 4) * 90)) % 360;

        // Example: WEST (270) with turns -1 gives floorMod 3, so 270 + 270 = 540, which is 180
        // modulo 360, so SOUTH.
        switch (orientationInDegree) {
        case 0:
            return Direction.NORTH;
        case 90:
            return Direction.EAST;
        case 180:
            return Direction.SOUTH;
        case 270:
            return Direction.WEST;
        default:
            return Direction.STAY;
        }
    }

    private boolean canWalk(Unit unit, Direction suggestion) {
        // The map is indexed [x][y].
        Position nextPosition = unit.getPosition().addDirection(suggestion, state.getWidth(), state.getHeight());
        Field field = state.getMap()[nextPosition.getX()][nextPosition.getY()];
        return field.isCrossable(unit);
    }

}
