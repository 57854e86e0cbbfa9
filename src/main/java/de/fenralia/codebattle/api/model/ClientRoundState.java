package de.fenralia.codebattle.api.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.fenralia.codebattle.api.commands.CommandMessage;
import de.fenralia.codebattle.api.util.LineOfSightChecker;

import java.io.Serializable;
import java.util.Set;

/**
 * Data object that is sent to the client processes.
 * 
 * Rounds are started by sending this object to the client processes.
 */
public class ClientRoundState extends CommandMessage implements Serializable {

    private static final long serialVersionUID = 2745309741729052029L;

    private Base base;

    /**
     * Created by the field initializer, so it is also present when Jackson uses the no-argument
     * constructor.
     */
    private LineOfSightChecker lineOfSightChecker = new LineOfSightChecker();

    /**
     * Representation of the map.
     * 
     * Coordinates: [x][y]
     * 
     * [0][0] is the NORTH-WEST corner.
     */
    private Field[][] map;

    private int roundNumber;

    private Set<Unit> ownUnits;

    /**
     * Required by Jackson
     */
    ClientRoundState() {
        // empty constructor for Jackson
    }

    /**
     * Creates new state object for the clients.
     * This contains a cropped view of the map containing all of the 
     * fields in the linesOfSight.
     * 
     * @param roundNumber current round number
     * @param map cropped map for the given client
     * @param base own base
     * @param ownUnits own units
     */
    public ClientRoundState(int roundNumber, Field[][] map, Base base, Set<Unit> ownUnits) {
        // Map, base and unit set are stored by reference, not copied.
        this.roundNumber = roundNumber;
        this.map = map;
        this.base = base;
        this.ownUnits = ownUnits;
    }

    /**
     * Representation of the map.
     * 
     * Coordinates: [x][y]
     * 
     * Contains a map representation where all fields of the players line of sights are non-null.
     * 
     * Other values are all null.
     * 
     * [0][0] is the NORTH-WEST corner.
     * 
     * @return the map
     */
    public Field[][] getMap() {
        return map;
    }

    /**
     * Derived from the map, so it is kept out of the JSON. Width is the number of x columns.
     */
    @JsonIgnore
    public int getWidth() {
        return map.length;
    }

    /**
     * Assumes all columns have the same length. An empty map throws here.
     */
    @JsonIgnore
    public int getHeight() {
        return map[0].length;
    }

    /**
     * Get the round number.
     * 
     * @return the round number
     */
    public int getRoundNumber() {
        return roundNumber;
    }

    /**
     * Get the own base.
     *  
     * @return the base.
     */
    public Base getBase() {
        return base;
    }

    /**
     * Returns the {@link Set} of {@link Unit} instances that are owned by the calling user.
     * 
     * This set is writable, changes can be sent as schedule messages for execution after the round.
     * 
     * @return own units
     */
    public Set<Unit> getOwnUnits() {
        return ownUnits;
    }
 
    /**
     * Gets whether the position q can be seen from the position p in the current map.
     * 
     * @param p first field
     * @param q second field
     * 
     * @return if the given target field can be seen from this field
     */
    public boolean hasLineOfSight(Position p, Position q) {
        // The full map is passed, including the null cells outside the player's line of sight.
        return lineOfSightChecker.hasLineOfSight(p, q, this.map);
    }
}
