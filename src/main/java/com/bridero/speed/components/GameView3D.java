package com.bridero.speed.components;

import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import speedbase.android.realbotou.com.RoadInfo;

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
}
