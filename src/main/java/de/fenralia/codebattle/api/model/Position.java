package de.fenralia.codebattle.api.model;

import java.io.Serializable;

/**
 * Absolute position of a field on the map.
 * 
 * [0][0] is the NORTH-WEST corner.
 */
public class Position implements Serializable {

    private static final long serialVersionUID = 3214894618340329157L;

    private int x;

    private int y;

    /**
     * Required by Jackson
     */
    Position() {
        // empty, because required by Jackson
    }

    private Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static Position get(int x, int y) {
        return new Position(x, y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Returns the position one step in the given direction.
     * 
     * A step over the edge of the map stays on the edge field.
     * 
     * @param direction the direction of the step
     * @param width width of the map
     * @param height height of the map
     * @return the neighbouring position, or this position for {@link Direction#STAY}
     */
    public Position addDirection(Direction direction, int width, int height) {
        switch (direction) {
        case NORTH:
            return get(x, Math.max(y - 1, 0));
        case EAST:
            return get(Math.min(x + 1, width - 1), y);
        case SOUTH:
            return get(x, Math.min(y + 1, height - 1));
        case WEST:
            return get(Math.max(x - 1, 0), y);
        default:
            return this;
        }
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Position) {
            Position otherPosition = (Position) other;
            return otherPosition.x == x && otherPosition.y == y;
        }
        return false;
    }

    @Override
    public String toString() {
        return "{x: " + x + ", y: " + y + "}";
    }

}
