/*
 * Checks that MoveAssistance suggests STAY for a collector on a map that is a single land field,
 * passing null and an empty set for the other two state entries.
 */
package de.fenralia.codebattle.api.assistance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.fenralia.codebattle.api.model.ClientRoundState;
import de.fenralia.codebattle.api.model.Direction;
import de.fenralia.codebattle.api.model.Field;
import de.fenralia.codebattle.api.model.FieldType;
import de.fenralia.codebattle.api.model.Position;
import de.fenralia.codebattle.api.model.Unit;
import de.fenralia.codebattle.api.model.UnitType;

import java.util.Set;

import org.junit.jupiter.api.Test;

class MoveAssistanceTest {

    @Test
    void unitWithoutTargetStays() {
        MoveAssistance assistance = new MoveAssistance();
        assistance.setState(new ClientRoundState(1, new Field[][] { { new Field(FieldType.LAND) } }, null, Set.of()));

        // On a 1x1 map, Position.addDirection clamps every step from (0, 0) back to (0, 0), so the
        // unit has no other field it could reach.
        assertEquals(Direction.STAY,
                assistance.suggestDirectionFor(new Unit(7, "itd", UnitType.COLLECTOR, Position.get(0, 0), 0, 20)));
    }

}
