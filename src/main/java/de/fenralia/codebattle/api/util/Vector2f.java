package de.fenralia.codebattle.api.util;

import de.fenralia.codebattle.api.model.Position;

import java.util.HashMap;
import java.util.Map;

/**
 * 2D float vector + related util methods
 * 
 */
public class Vector2f {

	/**
	 * Every vector made through get is kept here and entries are never removed. It is a plain
	 * HashMap, so get must not run on several threads at once.
	 */
	private static final Map<String, Vector2f> flyweight = new HashMap<String, Vector2f>();

	public static Vector2f get(final Position position) {
		return get((float) position.getX(), (float) position.getY());
	}

	public static Vector2f get(final Float x, final Float y) {

		// The key uses the float hash codes, so 0.0f and -0.0f get different entries. A null
		// argument throws.
		final String key = x.hashCode() + "_" + y.hashCode();

		Vector2f res = flyweight.get(key);

		if (res == null) {
			res = new Vector2f(x, y);
			flyweight.put(key, res);
		}

		return res;

	}

	private float x, y;
	
	/**
	 * We use a {@link Map}, Thus a vector should be immutable; use
	 * {@link #get(Float, Float)} / {@link #get(Position)} instead, please.
	 */
	private Vector2f(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Bypasses the cache, so vectors made here are never shared.
	 */
	public Vector2f(final Position position) {
		this.x = position.getX();
		this.y = position.getY();
	}

	/**
	 * @return a vector that is a normal vector to this one, in relation to
	 *         <code>(x=1,y=0)</code>.
	 */
	public Vector2f getNormal() {
		// Rotates 90 degrees counter-clockwise without normalizing, e.g. (1,0) gives (0,1) and
		// (2,0) gives (0,2).
		return Vector2f.get(-this.y, this.x);
	}

	/**
	 * @return <code>this + summand</code>
	 */
	public Vector2f add(final Vector2f summand) {
		return Vector2f.get(this.x + summand.x, this.y + summand.y);
	}

	/**
	 * @return <code>this - subtrahend</code>
	 */
	public Vector2f sub(final Vector2f subtrahend) {
		return Vector2f.get(this.x - subtrahend.x, this.y - subtrahend.y);
	}

	/**
	 * @return the scalar product of this and <code>arg</code>
	 */
	public float dot(final Vector2f arg) {
		return this.x * arg.x + this.y * arg.y;
	}

	/**
	 * @return this vector rotated by <code>phi</code> radians
	 */
	public Vector2f rot(double phi) {
		final float sp = (float) Math.sin(phi);
		final float cp = (float) Math.cos(phi);
		// Float rounding rarely lands on exact values. For example, rot(Math.PI) of (1,0) gives x
		// -1 with a tiny nonzero y, not y 0.
		return Vector2f.get(cp * this.x - sp * this.y, sp * this.x + cp * this.y);
	}

	/**
	 * @return <code>this</code> applied unary scalar product
	 */
	public Vector2f scale(final float t) {
		return Vector2f.get(t * this.x, t * this.y);
	}

	/**
	 * @return x component of this vector, in relation to <code>(x=1,y=0)</code>.
	 */
	public float getX() {
		return this.x;
	}

	/**
	 * @return y component of this vector, in relation to <code>(x=1,y=0)</code>.
	 */
	public float getY() {
		return this.y;
	}
}
