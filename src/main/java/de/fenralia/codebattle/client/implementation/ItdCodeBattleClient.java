/*
 * Decides every own unit's action for each round the server sends. processRound keeps the round's
 * map, base and unit set in fields, because findEnemy reads the map from there. It may queue new
 * units, then handles each unit in turn. An archer attacks the first enemy it finds within
 * Manhattan distance 3. Otherwise an empty-handed unit heads for a resource field picked at
 * random, and a loaded one heads back to base, with MoveAssistance turning the target into a
 * direction.
 */
package de.fenralia.codebattle.client.implementation;

import de.fenralia.codebattle.api.assistance.MoveAssistance;
import de.fenralia.codebattle.api.codeinterface.CodeBattleClientImpl;
import de.fenralia.codebattle.api.model.Base;
import de.fenralia.codebattle.api.model.ClientRoundState;
import de.fenralia.codebattle.api.model.Field;
import de.fenralia.codebattle.api.model.Position;
import de.fenralia.codebattle.api.model.Unit;
import de.fenralia.codebattle.api.model.UnitType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ItdCodeBattleClient extends CodeBattleClientImpl {

	Field[][] fields;
	Base base;
	Set<Unit> ownUnits;
	Random random = new Random();

	MoveAssistance moveAssistance = new MoveAssistance();

	@Override
	protected void processRound(ClientRoundState request) {

		ownUnits = request.getOwnUnits();
		fields = request.getMap();
		base = request.getBase();

		moveAssistance.setState(request);

		// The affordability check uses only the collector's cost, yet the block queues three more
		// units besides the three collectors. The three collectors are queued only while there are
		// fewer than three units.
		if (ownUnits.size() < 6
				&& base.getStoredResources() >= this.getGameConfiguration()
						.getUnitCost(UnitType.COLLECTOR)) {
			if (ownUnits.size() < 3)
				for (int i = 0; i < 3; i++)
					request.getBase().createUnit(UnitType.COLLECTOR);

			for (int i = 0; i < 2; i++)
				request.getBase().createUnit(UnitType.WARRIOR);

			for (int i = 0; i < 1; i++)
				request.getBase().createUnit(UnitType.ARCHER);

		}

		for (Unit u : ownUnits) {

			// Seeding with the unit id makes each unit pick the same resource field every round,
			// as long as the list of resource fields stays the same.
			random.setSeed(u.getUnitId());

			if (u.getUnitType() == UnitType.ARCHER) {
				final Position e = findEnemy(request.getWidth(),
						request.getHeight(), u.getPosition(), 3);
				if (e != null) {
					u.attack(e);
					continue;
				}
			}

			if (u.getResourceCount() == 0) {
				// flat list of x/y coordinate pairs of fields holding resources
				List<Integer> r = new ArrayList<Integer>();
				for (int y = 0; y < request.getHeight(); y++)
					for (int x = 0; x < request.getWidth(); x++)
						if (fields[x][y] != null && fields[x][y].getResourceCount() > 0) {
							r.add(x);
							r.add(y);
						}
				if (r.size() > 0) {
					// r holds x,y pairs, so an odd index is moved down to the x before it. For
					// example, with 3 fields r has 6 entries; a draw of 3 becomes 2, which reads
					// r[2] and r[3], the second field.
					int i = random.nextInt(r.size());
					if (i % 2 == 1)
						i--;
					moveAssistance.setTargetForUnit(u, Position.get(r.get(i++), r.get(i++)));
				} else
					moveAssistance.setTargetForUnit(u, base.getPosition());
			} else
				moveAssistance.setTargetForUnit(u, base.getPosition());

			u.moveAggressively(moveAssistance.suggestDirectionFor(u));

		}

		this.log("finished processing round " + request.getRoundNumber());

	}

	/**
	 * Scans a diamond of Manhattan radius d around pos, stepping x offsets from -d upward. It
	 * returns the first unit owned by another player, which need not be the nearest one. For d =
	 * 3, the offset (-3,0) is checked before (0,1). It returns null if no enemy is found.
	 */
	private Position findEnemy(int width, int height, final Position pos, int d) {

		for (int ix = -d; ix <= d; ix++) {
			for (int iy = -d; iy <= d; iy++) {

				// Leaves out the corners of the square, e.g. (2,2), whose distance 4 exceeds 3.
				if (Math.abs(ix) + Math.abs(iy) > d)
					continue;

				final int tx = pos.getX() + ix;
				final int ty = pos.getY() + iy;

				if (tx < 0 || ty < 0 || tx >= width || ty >= height || fields[tx][ty] == null)
					continue;

				final Unit unitOnField = fields[tx][ty].getUnitOnField();

				// The unit at offset (0,0) is the searching unit itself and is skipped by this
				// owner check.
				if (unitOnField == null
						|| unitOnField.getOwner().equals(
								this.getGameConfiguration().getOwnPlayerName()))
					continue;

				return unitOnField.getPosition();

			}
		}

		return null;

	}

}
