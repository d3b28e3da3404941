package speedbase.android.realbotou.com;

import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

/** The road: its width and the waypoints of its centre line. */
public class RoadInfo {
	public float roadWidth;

	private ArrayList<WayPoint> wayPoints = new ArrayList<WayPoint>();

	/** One waypoint per centre-line point, in order; the last keeps the heading before it. */
	public RoadInfo(float roadWidth, SimpleVector[] points) {
		this.roadWidth = roadWidth;
		float distance = 0.0f;
		SimpleVector heading = null;
		for (int i=0; i<points.length; ++i) {
			if (i > 0) {
				distance += points[i].distance(points[i - 1]);
			}
			if (i + 1 < points.length) {
				float dx = points[i + 1].x - points[i].x;
				float dz = points[i + 1].z - points[i].z;
				float len = (float) Math.sqrt(dx * dx + dz * dz);
				heading = new SimpleVector(dx / len, 0.0f, dz / len);
			}
			wayPoints.add(new WayPoint(points[i], heading, distance));
		}
	}

	/** The last waypoint at or before distance d from the start; the first one for d below 0. */
	public WayPoint getLastWayPoint(float d) {
		WayPoint ret = wayPoints.get(0);
		for (int i=1; i<wayPoints.size(); ++i) {
			WayPoint wp = wayPoints.get(i);
			if (wp.distance > d) {
				break;
			}
			ret = wp;
		}
		return ret;
	}

	/** How far distance d lies past its last waypoint. */
	public float getForward(float d) {
		return d - getLastWayPoint(d).distance;
	}
}
