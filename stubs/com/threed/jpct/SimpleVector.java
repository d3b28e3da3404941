// Stand-in for the jPCT engine: only the members that the game calls.
package com.threed.jpct;

public class SimpleVector {
	public float x;
	public float y;
	public float z;

	public SimpleVector() {
	}

	public SimpleVector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Copies the other vector's coordinates. */
	public void set(SimpleVector v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}

	/** Euclidean distance to the other vector. */
	public float distance(SimpleVector v) {
		float dx = x - v.x, dy = y - v.y, dz = z - v.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
