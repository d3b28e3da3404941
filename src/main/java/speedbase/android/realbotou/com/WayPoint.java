package speedbase.android.realbotou.com;

import com.threed.jpct.SimpleVector;

/** A point of the road's centre line. */
public class WayPoint {
	private SimpleVector position;
	/** Horizontal unit vector towards the next point. */
	private SimpleVector heading;
	/** Distance from the road's start. */
	public float distance;

	public WayPoint(SimpleVector position, SimpleVector heading, float distance) {
		this.position = position;
		this.heading = heading;
		this.distance = distance;
	}

	/**
	 * The point forward along the heading and aside to its right, (heading.z, 0, -heading.x), so a
	 * positive aside is to the driver's right.
	 */
	public SimpleVector posAside(float forward, float aside) {
		return new SimpleVector(position.x + heading.x * forward + heading.z * aside, position.y,
				position.z + heading.z * forward - heading.x * aside);
	}
}
