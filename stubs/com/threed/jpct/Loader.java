// Stand-in for the jPCT engine: only the members that the game calls.
package com.threed.jpct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Loader {
	/**
	 * Reads Wavefront OBJ text: each "o NAME" line starts an object, each "v x y z" line adds a
	 * vertex, times scale, to it; other lines and the material stream are not read.
	 */
	public static Object3D[] loadOBJ(InputStream obj, InputStream mtl, float scale) {
		ArrayList<Object3D> objects = new ArrayList<Object3D>();
		Object3D current = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(obj, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts[0].equals("o")) {
					current = new Object3D();
					current.name = parts[1];
					objects.add(current);
				} else if (parts[0].equals("v")) {
					current.vertices.add(new SimpleVector(Float.parseFloat(parts[1]) * scale,
							Float.parseFloat(parts[2]) * scale, Float.parseFloat(parts[3]) * scale));
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return objects.toArray(new Object3D[objects.size()]);
	}
}
