/*
 * Pins down three model rules: when a field may be crossed by a unit, how GameConfiguration reads
 * damage for distances outside its table, and whether rock or land blocks line of sight between
 * two positions.
 */
package de.fenralia.codebattle.api.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Rules of the map and the game configuration that the bot relies on.
 */
class ModelRulesTest {

    /**
     * Every test unit is the same warrior at (0, 0) and differs only by owner, so crossability
     * here depends on ownership alone.
     */
    private static Unit unitOf(String owner) {
        return new Unit(1, owner, UnitType.WARRIOR, Position.get(0, 0), 0, 20);
    }

    @Test
    void isCrossableForBasesUnitsAndRock() {
        // A base lets only units of its own owner through.
        Field base = new Field(FieldType.BASE);
        base.setOwner("itd");
        assertTrue(base.isCrossable(unitOf("itd")));
        assertFalse(base.isCrossable(unitOf("other")));

        // A field holding a unit blocks units of the same owner but counts as crossable for units
        // of another owner.
        Field occupied = new Field(unitOf("itd"), 0, 0);
        assertFalse(occupied.isCrossable(unitOf("itd")));
        assertTrue(occupied.isCrossable(unitOf("other")));

        assertFalse(new Field(FieldType.ROCK).isCrossable(unitOf("itd")));
    }

    @Test
    void unitDamageOutsideTheArray() {
        // With the archer table {0, 4, 3, 2}, distance -1 below the table gives 0 and distance 7
        // beyond its end gives the last entry, 2.
        GameConfiguration configuration = new GameConfiguration(List.of("itd"), "itd", Map.of(),
                Map.of(UnitType.ARCHER, new Integer[] { 0, 4, 3, 2 }), Map.of(), Map.of(), Map.of(), 1);
        assertEquals(0, configuration.getUnitDamage(UnitType.ARCHER, -1));
        assertEquals(2, configuration.getUnitDamage(UnitType.ARCHER, 7));
    }

    @Test
    void lineOfSightIsBlockedByRockButNotByLand() {
        // The map is indexed [x][y], so the path from (0, 0) to (2, 0) passes through map[1][0],
        // the rock.
        Field[][] map = { { new Field(FieldType.LAND) }, { new Field(FieldType.ROCK) }, { new Field(FieldType.LAND) } };
        ClientRoundState state = new ClientRoundState(1, map, null, Set.of());
        assertFalse(state.hasLineOfSight(Position.get(0, 0), Position.get(2, 0)));

        // The test expects the state to see this change to the same array on the next query.
        map[1][0] = new Field(FieldType.LAND);
        assertTrue(state.hasLineOfSight(Position.get(0, 0), Position.get(2, 0)));
    }

}
