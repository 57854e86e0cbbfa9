package de.fenralia.codebattle.api.model;

/**
 * Direction for movement and attack actions.
 */
public enum Direction {
    /**
     * Listed clockwise. MoveAssistance maps these to degrees by name, not by their order.
     */
    NORTH, EAST, SOUTH, WEST,
    /**
     * Stay on the current field.
     * This does not do anything.
     */
    STAY
}
