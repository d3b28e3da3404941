/*
 * Checks how RoadItemManager loads level items from built-in rows and level files, and how it
 * reports a pickup for a car's position. Each test gets a fresh temporary game folder, so level
 * files written in one test never reach another. Test helpers place items on the road that
 * GameView3D lays, or put a bare car at a given point.
 */
package com.bridero.speed.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridero.speed.components.RoadItemManager.RoadItemProfile;
import com.threed.jpct.SimpleVector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RoadItemManagerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void pointGameFolder() {
		// Utils.getSpeed5AGDir reads this property, so the level files written below are the ones
		// loadFromProfile finds.
		System.setProperty("speed5ag.dir", dir.getRoot().getPath());
	}

	private void write(String name, String text) throws IOException {
		Files.write(new File(dir.getRoot(), name).toPath(), text.getBytes("UTF-8"));
	}

	private static RoadItemManager place(RoadItemProfile... profiles) {
		RoadItemManager items = new RoadItemManager(new GameView3D());
		items.setPowerupItemProfiles(new ArrayList<RoadItemProfile>(Arrays.asList(profiles)));
		return items;
	}

	private static int pick(RoadItemManager items, float x, float y, float z) {
		CarForRace car = new CarForRace();
		// The car's mesh is empty, so its center stays at the origin and its transformed center is
		// exactly (x, y, z).
		car.translate(new SimpleVector(x, y, z));
		return items.checkPickPowerupItem(car);
	}

	@Test
	public void levelFileReplacesBuiltInRow() throws IOException {
		ArrayList<RoadItemProfile> items = RoadItemManager.loadFromProfile(0, 0);
		assertEquals(7, items.size());
		assertEquals(4098, items.get(0).type);
		assertEquals(100.0f, items.get(0).distance, 0.0f);
		assertEquals(-0.375f, items.get(0).offset, 0.0f);
		// Three lines are written, yet only the last is expected to survive, as one item of type
		// 4097 at distance 500.
		write("levelitem1.txt", "I-X, 1.0, 0.0\nQ-G, 2.0, 0.0\nI-G, 500.0, 0.25\n");
		items = RoadItemManager.loadFromProfile(0, 0);
		assertEquals(1, items.size());
		assertEquals(4097, items.get(0).type);
		assertEquals(500.0f, items.get(0).distance, 0.0f);
	}

	@Test
	public void goldLevelNeedsRowOrFileAndUnknownModeGivesNull() throws IOException {
		// Level index 1 maps to file goldlevelitem2.txt, just as level 0 maps to levelitem1.txt.
		assertNull(RoadItemManager.loadFromProfile(1, 1));
		write("goldlevelitem2.txt", "I-D, 960.0, 0.125\n");
		assertEquals(4101, RoadItemManager.loadFromProfile(1, 1).get(0).type);
		assertNull(RoadItemManager.loadFromProfile(2, 0));
	}

	@Test
	public void shortAndBlankLinesAreSkipped() throws IOException {
		// The first line has only two fields and the last is blank, so only the middle line
		// counts.
		write("levelitem1.txt", "I-G, 500.0\nI-D, 960.0, 0.125\n\n");
		assertEquals(1, RoadItemManager.loadFromProfile(0, 0).size());
	}

	@Test(expected = NumberFormatException.class)
	public void distanceNotANumberThrows() throws IOException {
		write("levelitem1.txt", "I-G, far, 0.25\n");
		RoadItemManager.loadFromProfile(0, 0);
	}

	@Test
	public void picksWithinThreeHorizontally() {
		// The car spots match distance 100 and offset 0.25 × width 8 = 2 to the right on the first
		// straight, which is (2, 0, 100); height is ignored, and 2.9 along counts while 3.1 does
		// not.
		RoadItemManager items = place(new RoadItemProfile(4097, 100.0f, 0.25f));
		assertEquals(1, pick(items, 2.0f, 0.0f, 100.0f));
		assertEquals(1, pick(items, 2.0f, 50.0f, 100.0f));
		assertEquals(1, pick(items, 2.0f, 0.0f, 102.9f));
		assertEquals(0, pick(items, 2.0f, 0.0f, 103.1f));
	}

	@Test
	public void firstItemInListIsReported() {
		// Both items lie within 3 of the car, and the expected 2 comes from the item listed first.
		RoadItemManager items = place(new RoadItemProfile(4098, 101.0f, 0.25f), new RoadItemProfile(4097, 100.0f, 0.25f));
		assertEquals(2, pick(items, 2.0f, 0.0f, 100.0f));
	}

	@Test
	public void startDrivesGoldLevelInItsLane() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out));
		try {
			GameView3D.main(new String[] {"1", "0", "0.5"});
		} finally {
			// Restored in finally, so a throw from main does not leave output captured.
			System.setOut(stdout);
		}
		assertEquals("14 items\npicked item 4 at 488\npicked item 4 at 1958\npicked item 1 at 3438\n", out.toString());
	}
}
