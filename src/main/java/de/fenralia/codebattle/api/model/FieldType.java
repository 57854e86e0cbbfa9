package de.fenralia.codebattle.api.model;

/**
 * Enumeration over all field types of the game map.
 *
 */
public enum FieldType {

    LAND(true, true), BASE(true, true),
    /**
     * Obstacle: can neither be walked on nor be seen through.
     */
    ROCK(false, false);

    private final boolean walkable;

    private final boolean transparent;

    FieldType(boolean walkable, boolean transparent) {
        this.walkable = walkable;
        this.transparent = transparent;
    }

    public boolean isWalkable() {
        return walkable;
    }

    public boolean isTransparent() {
        return transparent;
    }

}
