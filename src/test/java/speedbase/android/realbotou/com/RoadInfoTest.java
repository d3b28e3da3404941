/*
 * Checks waypoint lookup and sideways placement on the track that GameView3D lays.
 */
package speedbase.android.realbotou.com;

import static org.junit.Assert.assertEquals;

import com.bridero.speed.components.GameView3D;
import com.threed.jpct.SimpleVector;

import org.junit.Test;

public class RoadInfoTest {
	private RoadInfo road = new GameView3D().getRoadInfo();

	private static void assertAt(float x, float z, SimpleVector v) {
		assertEquals(x, v.x, 0.01f);
		assertEquals(z, v.z, 0.01f);
	}

	@Test
	public void distanceOnWayPointGivesThatWayPoint() {
		// The lookup breaks only on a distance greater than d, so exactly 1500 gives the second
		// waypoint.
		assertEquals(0.0f, road.getForward(1500.0f), 0.0f);
		assertAt(0.0f, 1500.0f, road.getLastWayPoint(1500.0f).posAside(0.0f, 0.0f));
	}

	@Test
	public void lastWayPointKeptPastTheEnd() {
		WayPoint wp = road.getLastWayPoint(10000.0f);
		assertAt(1000.0f, 4000.0f, wp.posAside(0.0f, 0.0f));
		// The last waypoint keeps the straight's heading (0, 0, 1), so 100 forward adds 100 to z.
		assertAt(1000.0f, 4100.0f, wp.posAside(100.0f, 0.0f));
	}

	@Test
	public void posAsideOnDiagonalGoesRight() {
		float h = (float) Math.sqrt(0.5);
		// At 1600 the waypoint is the one at 1500, with heading (h, 0, h); forward 100/h adds 100
		// to x and z, and 4 aside adds 4h to x and takes 4h from z.
		assertAt(100.0f + 4.0f * h, 1600.0f - 4.0f * h, road.getLastWayPoint(1600.0f).posAside(100.0f / h, 4.0f));
	}
}
