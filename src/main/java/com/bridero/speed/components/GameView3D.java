package com.bridero.speed.components;

import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

/** The game: its world and the road that the race runs on. */
public class GameView3D {
	private World world = new World();

	private RoadInfo roadInfo;

	/** Lays the track: 8 wide, a straight, a diagonal and a straight. */
	public GameView3D() {
		roadInfo = new RoadInfo(8.0f, new SimpleVector[] {
			new SimpleVector(0.0f, 0.0f, 0.0f),
			new SimpleVector(0.0f, 0.0f, 1500.0f),
			new SimpleVector(1000.0f, 0.0f, 2500.0f),
			new SimpleVector(1000.0f, 0.0f, 4000.0f)
		});
	}

	public World getWorld() {
		return world;
	}

	public RoadInfo getRoadInfo() {
		return roadInfo;
	}

	/**
	 * Runs a level: MODE LEVEL [LANE]. Lays the level's items, drives the car down the track LANE
	 * road widths right of the centre line, and prints each item that it picks up.
	 */
	public static void main(String[] args) {
		int mode = Integer.parseInt(args[0]);
		int level = Integer.parseInt(args[1]);
		float lane = (args.length > 2) ? Float.parseFloat(args[2]) : 0.0f;
		GameView3D game = new GameView3D();
		RoadItemManager items = new RoadItemManager(game);
		CarForRace car = new CarForRace();
		ArrayList<RoadItemManager.RoadItemProfile> profiles = RoadItemManager.loadFromProfile(mode, level);
		System.out.println(((profiles == null) ? 0 : profiles.size()) + " items");
		items.setPowerupItemProfiles(profiles);
		RoadInfo road = game.getRoadInfo();
		float end = road.getLastWayPoint(Float.MAX_VALUE).distance;
		int last = 0;
		for (int d=0; d<=end; ++d) {
			WayPoint wp = road.getLastWayPoint(d);
			car.clearTranslation();
			car.translate(wp.posAside(road.getForward(d), lane * road.roadWidth));
			items.update(1.0f / 30.0f);
			int code = items.checkPickPowerupItem(car);
			if (code != 0 && code != last) {
				System.out.println("picked item " + code + " at " + d);
			}
			last = code;
		}
	}
}
