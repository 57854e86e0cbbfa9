/*
 * Carries a game's settings as a protocol message: the participating players, this client's own
 * player name, the round limit, and each UnitType's cost, damage, resource capacity, attack
 * distance and initial health. The constructor keeps the given list and maps as they are, and the
 * map getters return those same objects, so changes made through them alter this configuration.
 * The single-type getters unbox the map value, so asking about a type that is missing from a map
 * throws a NullPointerException.
 */
package de.fenralia.codebattle.api.model;

import de.fenralia.codebattle.api.commands.CommandMessage;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Holds the configuration of a game:
 * 
 * * Subset of players that are actually playing in the game
 * * Unit costs
 * * Unit damage, maximum resources, attack distance and initial health
 */
public class GameConfiguration extends CommandMessage implements Serializable {

    private static final long serialVersionUID = 5845096148175527227L;

    private List<String> players;

    private String ownPlayerName;

    private Map<UnitType, Integer> unitCost;

    /**
     * Damage for each unit type, indexed by attack distance and read through getUnitDamage.
     */
    private Map<UnitType, Integer[]> unitDamage;

    private Map<UnitType, Integer> unitMaxResources;

    private Map<UnitType, Integer> unitAttackDistance;

    private Map<UnitType, Integer> unitInitialHealth;

    private int maxNumberOfRounds;

    /**
     * Required by Jackson.
     */
    GameConfiguration() {

    }

    public GameConfiguration(List<String> players, String ownPlayerName, Map<UnitType, Integer> unitCost,
            Map<UnitType, Integer[]> unitDamage, Map<UnitType, Integer> unitMaxResources,
            Map<UnitType, Integer> unitAttackDistance, Map<UnitType, Integer> unitInitialHealth,
            int maxNumberOfRounds) {
        this.players = players;
        this.ownPlayerName = ownPlayerName;
        this.unitCost = unitCost;
        this.unitDamage = unitDamage;
        this.unitMaxResources = unitMaxResources;
        this.unitAttackDistance = unitAttackDistance;
        this.unitInitialHealth = unitInitialHealth;
        this.maxNumberOfRounds = maxNumberOfRounds;
    }

    public List<String> getPlayers() {
        return players;
    }

    public String getOwnPlayerName() {
        return ownPlayerName;
    }

    public int getMaxNumberOfRounds() {
        return maxNumberOfRounds;
    }

    public int getUnitCost(UnitType unit) {
        return unitCost.get(unit);
    }

    public int getUnitDamage(UnitType unit, int distance) {
        Integer[] unitDamageArray = unitDamage.get(unit);
        // A negative distance yields 0 before the array is touched, even for an unknown type.
        if (distance < 0) {
            return 0;
        }
        else if (distance >= unitDamageArray.length) {
            distance = unitDamageArray.length - 1;
        }
        return unitDamageArray[distance];
    }

    public int getUnitMaxResources(UnitType unit) {
        return unitMaxResources.get(unit);
    }

    public int getUnitAttackDistance(UnitType unit) {
        return unitAttackDistance.get(unit);
    }

    public int getUnitInitialHealth(UnitType unit) {
        return unitInitialHealth.get(unit);
    }

    public Map<UnitType, Integer> getUnitCost() {
        return unitCost;
    }

    public Map<UnitType, Integer[]> getUnitDamage() {
        return unitDamage;
    }

    public Map<UnitType, Integer> getUnitMaxResources() {
        return unitMaxResources;
    }

    public Map<UnitType, Integer> getUnitAttackDistance() {
        return unitAttackDistance;
    }

    public Map<UnitType, Integer> getUnitInitialHealth() {
        return unitInitialHealth;
    }

}
