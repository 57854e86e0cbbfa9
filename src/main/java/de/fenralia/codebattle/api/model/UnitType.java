package de.fenralia.codebattle.api.model;

/**
 * Enumeration over all unit types in the game.
 *
 */
public enum UnitType {

    /**
     * Keys of every per-type map in GameConfiguration. A type without entries there makes the
     * single-type getters throw.
     */
    COLLECTOR, WARRIOR, ARCHER

}
