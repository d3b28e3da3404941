/*
 * Places spinning pickup items along a race road and reports which one a car touches. Profiles for
 * a level come from a text file or, if it can't be read, from the built-in string tables, and each
 * "I-X, distance, offset" line becomes a RoadItemProfile with a numeric type.
 * setPowerupItemProfiles turns profiles into RoadItemPowerup copies of one cube model, placed via
 * the game's RoadInfo; update spins them and checkPickPowerupItem tests the car against each. The
 * constructor loads the cube model, which must exist before profiles are set because each item
 * copies it.
 */
package com.bridero.speed.components;

import com.bridero.speed.service.Utils;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.io.FileInputStream;
import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class RoadItemManager {
	/**
	 * Base of every item type code; checkPickPowerupItem subtracts it, so G (4097) reports 1, M 2,
	 * L 3, A 4, D 5, and RQ (5093) reports 997.
	 */
	public static final int ROAD_ITEM_POWERUP = 0x1000;
	/**
	 * Fallback quest-mode profiles, one row per zero-based level; each string is "kind, distance
	 * along the road, sideways offset as a fraction of road width".
	 */
	private static final String[][] QuestLevelRoadItemProfile = 
	{
		{
			"I-M, 100.0f, -0.375f",
			"I-M, 100.0f, -0.125f",
			"I-M, 100.0f,  0.125f",
			"I-M, 100.0f,  0.375f",
			
			"I-L, 1780.0f, -0.30f",
			"I-L, 1780.0f,  0.0f",
			"I-L, 1780.0f,  0.30f"
		},
		{
			"I-RQ, 1260.0f, -0.3f",
			"I-RQ, 1260.0f, -0.1f",
			"I-RQ, 1260.0f,  0.1f",
			"I-RQ, 1260.0f, 0.3f",
			
			"I-RQ, 2000.0f, -0.3f",
			"I-RQ, 2000.0f, -0.1f",
			"I-RQ, 2000.0f,  0.1f",
			"I-RQ, 2000.0f, 0.3f",
		},
		{
			"I-G, 2100.0f, -0.25f",
			"I-G, 2100.0f,  0.0f",
			"I-G, 2100.0f,  0.25f",
		},
		{
			"I-L, 1500.0f, -0.3f",
			"I-M, 1500.0f, -0.1f",
			"I-M, 1500.0f,  0.1f",
			"I-L, 1500.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
			"I-M, 2380.0f, 0.3f",
		},
		
		{
			"I-M, 860.0f, 0.3f",
			
			"I-L, 1600.0f, -0.3f",
			"I-M, 1600.0f, -0.1f",
			"I-M, 1600.0f,  0.1f",
			"I-L, 1600.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
		},
		{
			"I-L, 1260.0f, -0.3f",
			"I-M, 1260.0f, -0.1f",
			"I-M, 1260.0f,  0.1f",
			"I-M, 1260.0f, 0.3f",
			
			"I-M, 2000.0f, -0.3f",
			"I-M, 2000.0f, -0.1f",
			"I-M, 2000.0f,  0.1f",
			"I-L, 2000.0f, 0.3f",
		},
		{
			"I-G, 2100.0f, -0.25f",
			"I-G, 2100.0f,  0.0f",
			"I-G, 2100.0f,  0.25f",
		},
		{
			"I-M, 860.0f, 0.3f",
			
			"I-L, 1600.0f, -0.3f",
			"I-M, 1600.0f, -0.1f",
			"I-M, 1600.0f,  0.1f",
			"I-L, 1600.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
		},
		{
			"I-L, 1260.0f, -0.3f",
			"I-M, 1260.0f, -0.1f",
			"I-M, 1260.0f,  0.1f",
			"I-M, 1260.0f, 0.3f",
			
			"I-M, 2000.0f, -0.3f",
			"I-M, 2000.0f, -0.1f",
			"I-M, 2000.0f,  0.1f",
			"I-L, 2000.0f, 0.3f",
		},
		{
			"I-L, 1500.0f, -0.3f",
			"I-M, 1500.0f, -0.1f",
			"I-M, 1500.0f,  0.1f",
			"I-L, 1500.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
			"I-M, 2380.0f, 0.3f",
		},
		{
			"I-G, 2100.0f, -0.25f",
			"I-G, 2100.0f,  0.0f",
			"I-G, 2100.0f,  0.25f",
		},
		{
			"I-M, 860.0f, 0.3f",
			
			"I-L, 1600.0f, -0.3f",
			"I-M, 1600.0f, -0.1f",
			"I-M, 1600.0f,  0.1f",
			"I-L, 1600.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
		},
		{
			"I-M, 860.0f, 0.3f",
			
			"I-L, 1600.0f, -0.3f",
			"I-M, 1600.0f, -0.1f",
			"I-M, 1600.0f,  0.1f",
			"I-L, 1600.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
		},
		{
			"I-L, 1500.0f, -0.3f",
			"I-M, 1500.0f, -0.1f",
			"I-M, 1500.0f,  0.1f",
			"I-L, 1500.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
			"I-M, 2380.0f, 0.3f",
		},

		{
			"I-M, 860.0f, 0.3f",
			
			"I-L, 1600.0f, -0.3f",
			"I-M, 1600.0f, -0.1f",
			"I-M, 1600.0f,  0.1f",
			"I-L, 1600.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
		},
		{
			"I-L, 1500.0f, -0.3f",
			"I-M, 1500.0f, -0.1f",
			"I-M, 1500.0f,  0.1f",
			"I-L, 1500.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
			"I-M, 2380.0f, 0.3f",
		},
		{
			"I-M, 860.0f, 0.3f",
			
			"I-L, 1600.0f, -0.3f",
			"I-M, 1600.0f, -0.1f",
			"I-M, 1600.0f,  0.1f",
			"I-L, 1600.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
		},
		{
			"I-G, 2100.0f, -0.25f",
			"I-G, 2100.0f,  0.0f",
			"I-G, 2100.0f,  0.25f",
		},
		{
			"I-M, 860.0f, 0.3f",
			
			"I-L, 1600.0f, -0.3f",
			"I-M, 1600.0f, -0.1f",
			"I-M, 1600.0f,  0.1f",
			"I-L, 1600.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
		},
		{
			"I-L, 1500.0f, -0.3f",
			"I-M, 1500.0f, -0.1f",
			"I-M, 1500.0f,  0.1f",
			"I-L, 1500.0f, 0.3f",
			
			"I-L, 2380.0f, -0.3f",
			"I-M, 2380.0f, 0.3f",
		}
	};
	
	/**
	 * Only one row, so in gold mode only level 0 has a fallback when the file is missing.
	 */
	private static final String[][] GoldLevelRoadItemProfile = 
	{
		{
			"I-A, 490.0f, -0.375f",
			"I-A, 490.0f, -0.125f",
			"I-A, 490.0f, 0.125f",
			"I-A, 490.0f, 0.375f",
			
			"I-D, 960.0f, 0.125f",
			
			"I-A, 1960.0f, -0.375f",
			"I-A, 1960.0f, -0.125f",
			"I-A, 1960.0f, 0.125f",
			"I-A, 1960.0f, 0.375f",
			
			"I-D, 2730.0f, 0.125f",
			
			"I-G, 3440.0f, -0.375f",
			"I-G, 3440.0f, -0.125f",
			"I-G, 3440.0f, 0.125f",
			"I-G, 3440.0f, 0.375f"
		}
	};
	
	/**
	 * One placed item: its own copy of the cube, its road position and a radius used for pickup
	 * tests.
	 */
	static public class RoadItemPowerup {
		private RoadItemManager manager;
		private Object3D model;
		private int type;
		private float distance;
		private float offset;
		private float radius;
		
		/**
		 * Reused holder for the world position computed in addToWorld.
		 */
		private SimpleVector oriPos = new SimpleVector();
		
		public RoadItemPowerup(RoadItemManager manager, Object3D oriModel, int type, float distance, float offset, float radius) {
			this.manager = manager;
			// A new Object3D built from the shared model gives each item its own transform, so
			// items can be placed and spun independently.
			this.model = new Object3D(oriModel);
			this.type = type;
			this.distance = distance;
			this.offset = offset;
			this.radius = radius;
		}
		
		public void update(float elapsedTime) {
			// Spin at 4*PI/3 radians per time unit
			model.rotateY(4.1887903f * elapsedTime);
		}
		
		/**
		 * Puts the item at the waypoint for its distance, shifted sideways by offset; clearing
		 * translation and rotation first keeps repeated calls from adding up, and also undoes any
		 * spin so far.
		 */
		public void addToWorld(World world) {
			RoadInfo curRoadInfo = manager.game.getRoadInfo();
			float forward = curRoadInfo.getForward(distance);
			WayPoint wp = curRoadInfo.getLastWayPoint(distance);
			oriPos.set(wp.posAside(forward, offset));
			model.clearTranslation();
			model.clearRotation();
			model.translate(oriPos);
			manager.game.getWorld().addObject(model);
		}
		

		/**
		 * Tests only the horizontal XZ distance, ignoring height; e.g. item radius 1 and car
		 * radius 2 hit when d < 3, so centres (0,5,0) and (2,0,2), with d about 2.83, count as a
		 * hit.
		 */
		public boolean isHit(SimpleVector pos, float radius) {
			SimpleVector v = this.model.getTransformedCenter();
			SimpleVector vp = new SimpleVector(v.x, 0.0f, v.z);
			SimpleVector vpos = new SimpleVector(pos.x, 0.0f, pos.z);
			float d = vp.distance(vpos);
			
			return (d < (this.radius + radius));
		}
	}
	
	/**
	 * Items placed so far; this class only adds to the list.
	 */
	private ArrayList<RoadItemPowerup> powerups;
	
	/**
	 * Stays null if the loaded OBJ has no object whose name starts with "road_item_cube".
	 */
	private Object3D powerupItemModel = null;
	
	private GameView3D game;
	
	public RoadItemManager(GameView3D game) {
		this.game = game;
		powerups = new ArrayList<RoadItemPowerup>();
		prepareModels();
	}
	
	public void reset() {
	}
	
	public void update(float elapsedTime) {
		for (int i=0; i<powerups.size(); ++i) {
			RoadItemPowerup p = powerups.get(i);
			p.update(elapsedTime);
		}
	}
	
	/**
	 * A null list is ignored. Each call adds to the items already placed, converting the
	 * fractional offset to world units, e.g. 0.3 on a road 10 wide gives 3; every item gets radius
	 * 1.
	 */
	public void setPowerupItemProfiles(ArrayList<RoadItemProfile> p) {
		if (p != null) {
			for (int i=0; i<p.size(); ++i) {
				RoadItemProfile pi = p.get(i);
				float offset = pi.offset * game.getRoadInfo().roadWidth;
				RoadItemPowerup powerup = new RoadItemPowerup(this, powerupItemModel, pi.type, pi.distance, offset, 1.0f);
				powerups.add(powerup);
				powerup.addToWorld(game.getWorld());
			}
		}
	}
	
	/**
	 * Returns the type minus ROAD_ITEM_POWERUP of the first hit item in list order, or 0 if none;
	 * the item is not removed, so it keeps being reported while the car overlaps it.
	 */
	public int checkPickPowerupItem(CarForRace car) {
		int ret = 0;
		SimpleVector pos = car.getTransformedCenter();
		// Car radius used for the pickup test.
		float r = 2.0f;
		for (int i=0; i<powerups.size(); ++i) {
			RoadItemPowerup p = powerups.get(i);
			if (p.isHit(pos, r)) {
				ret = (p.type - ROAD_ITEM_POWERUP);
				break;
			}
		}
		return ret;
	}

	
	/**
	 * The texture is registered in the shared TextureManager only once, so a second manager reuses
	 * it; the first matching OBJ object is textured, compiled, stripped and built, and becomes the
	 * model every item copies.
	 */
	private void prepareModels() {
		// Load texture and cube model
		TextureManager tm = TextureManager.getInstance();
		String tex_name = "road_item_tex.jpg";
		if (!tm.containsTexture(tex_name)) {
			tm.addTexture(tex_name, new Texture(Utils.rawIS(tex_name)));
		}
		String objFileName = "road_item_cube.obj";
		Object3D [] cube_items = Loader.loadOBJ(Utils.rawIS(objFileName), null, 1.0f);
		for (int i=0; i<cube_items.length; ++i) {
			Object3D cube_item = cube_items[i];
			if (cube_item.getName().toLowerCase().startsWith("road_item_cube")) {
				cube_item.setTexture(tex_name);
				cube_item.compile();
				cube_item.strip();
				cube_item.build();
				this.powerupItemModel = cube_item;
				break;
			}
		}
	}
	
	/**
	 * Mode 0 means quest levels and mode 1 gold levels; level is zero-based. Returns null only
	 * when neither a file nor a built-in row is found, and an empty list if no line is valid.
	 */
	public static ArrayList<RoadItemProfile> loadFromProfile(int mode, int level) {
		String[] lines = null;
		try {
			String file_name = "";
			if (mode == 0) {
				file_name = "levelitem";
			} else if (mode == 1) {
				file_name = "goldlevelitem";
			}
			// File numbers are one-based, e.g. mode 1, level 0 reads "goldlevelitem1.txt" in that
			// directory.
			String filePath = Utils.getSpeed5AGDir() + file_name + (level + 1) + ".txt";
			FileInputStream	fis = new FileInputStream(filePath);
			lines = Utils.readAllLines(fis);
		} catch (Exception e) {
			// Fall back to the built-in profiles
		}
		// Any failure above, such as a missing file, leaves lines null and falls back to the table
		// row for the level when one exists.
		if  (null == lines) {
			if (mode == 0 && level < QuestLevelRoadItemProfile.length) {
				lines = QuestLevelRoadItemProfile[level];
			} else if(mode == 1 && level < GoldLevelRoadItemProfile.length) {
				lines = GoldLevelRoadItemProfile[level];
			}
		}
		if (null != lines) {
			ArrayList<RoadItemProfile> ris = new ArrayList<RoadItemProfile>();
			// Lines are parsed outside the try, so a non-numeric distance or offset throws
			// NumberFormatException out of this method.
			for (int i=0; i<lines.length; ++i) {
				parseProfileLine(lines[i], ris);
			}
			return ris;
		}
		return null;
	}
	
	private static void parseProfileLine(String line, ArrayList<RoadItemProfile> ris) {
		// Each line needs at least three comma-separated fields; a shorter or blank line is skipped.
		String[] parts = line.split(",");
		if (parts.length < 3) {
			return;
		}
		String part1 = parts[0].trim();
		int type = 0;
		// The kind is "I-" plus a code; another prefix or an unknown code leaves type 0, and the
		// line is dropped below.
		if (part1.indexOf("-") != -1) {
			String[] parts2 = part1.split("-");
			part1 = parts2[0];
			String part2 = parts2[1];
			if (part1.equalsIgnoreCase("I")) {
				if (part2.equalsIgnoreCase("G")) {
					// Gold item
					type = 4097;
				} else if (part2.equalsIgnoreCase("L")) {
					type = 4099;
				} else if (part2.equalsIgnoreCase("M")) {
					type = 4098;
				} else if (part2.equalsIgnoreCase("A")) {
					type = 4100;
				} else if (part2.equalsIgnoreCase("D")) {
					type = 4101;
				} else if (part2.equalsIgnoreCase("R")) {
					type = 5095;
				} else if (part2.equalsIgnoreCase("RQ")) {
					type = 5093;
				} else if (part2.equalsIgnoreCase("RG")) {
					type = 5094;
				}
			}
		}
		// Both numbers are parsed even for dropped lines, so a bad number still throws.
		float distance = Float.parseFloat(parts[1].trim());
		float offset = Float.parseFloat(parts[2].trim());
		if (type > 0) {
			RoadItemProfile ri = new RoadItemProfile(type, distance, offset);
			ris.add(ri);
		}
	}
	
	/**
	 * One parsed line: the item type code, distance along the road and offset as a fraction of
	 * road width.
	 */
	static public class RoadItemProfile {
		public int type;
		public float distance;
		public float offset;
		
		public RoadItemProfile(int type, float distance, float offset) {
			this.type = type;
			this.distance = distance;
			this.offset = offset;
		}
	}
}
