package de.fenralia.codebattle.api.util;

import de.fenralia.codebattle.api.model.Field;
import de.fenralia.codebattle.api.model.Position;

/**
 * Tool to determine whether there is a free shot between two given
 * {@link Position}s.
 * 
 */
public class LineOfSightChecker {

	/**
	 * @param p
	 *            first position to shoot from
	 * @param q
	 *            second position where the shot ends
	 * @param map
	 *            the map array to read opacity data from
	 * @return false iff there are fields (deeply opaque) that lie between p and
	 *         q on a straight line and test true for being intersected by the
	 *         straight line between both.
	 */
	public boolean hasLineOfSight(final Position p, final Position q,
			final Field[][] map) {

		Vector2f pVec = Vector2f.get(p);
		// Normal of p->q. With c, dot(direction, v) - c gives the signed side of v relative to the
		// line. If p equals q, direction is zero and every field in the box counts as hit.
		final Vector2f direction = Vector2f.get(q).sub(pVec).getNormal();
		// Shifting by half a field puts the line through both field centres, because the direction
		// is unchanged.
		pVec = pVec.add(Vector2f.get(0.5f, 0.5f)); // center p
		final float c = direction.dot(pVec); // offset of the line through p

		// Only fields in the bounding box of p and q are tested, p and q included.
		final int xLow = Math.min(p.getX(), q.getX());
		final int xHigh = Math.max(p.getX(), q.getX());
		final int yLow = Math.min(p.getY(), q.getY());
		final int yHigh = Math.max(p.getY(), q.getY());

		for (int x = xLow; x <= xHigh; x++) {
			for (int y = yLow; y <= yHigh; y++) {

				if (fieldIntersectsLine(x, y, direction, c)
						&& !map[x][y].getType().isTransparent())
					return false;

			}
		}

		return true;

	}

	private static boolean fieldIntersectsLine(final int x, final int y,
			final Vector2f direction, final float c) {

		final float topLeft = Math.signum(direction.dot(Vector2f.get((float) x,
				(float) y)) - c);
		final float bottomLeft = Math.signum(direction
				.dot(Vector2f.get((float) x, (float) (y + 1))) - c);
		final float topRight = Math.signum(direction.dot(Vector2f.get(
				(float) (x + 1), (float) y)) - c);
		final float bottomRight = Math.signum(direction.dot(Vector2f.get(
				(float) (x + 1), (float) (y + 1))) - c);

		final boolean leftOfLine = Math.min(
				Math.min(Math.min(topLeft, bottomLeft), topRight),
				bottomRight) < 0;
		final boolean rightOfLine = Math.max(
				Math.max(Math.max(topLeft, bottomLeft), topRight),
				bottomRight) > 0;

		// A field is hit when its corners lie on both sides of the line, or all lie on it. A field
		// only touched at a corner or edge (signs 0 plus one side) is not hit.
		return !(leftOfLine ^ rightOfLine);

	}

}
