// Stand-in for the jPCT engine: only the members that the game calls.
package com.threed.jpct;

import java.util.ArrayList;

public class World {
	private ArrayList<Object3D> objects = new ArrayList<Object3D>();

	/** Keeps the object in the scene. */
	public void addObject(Object3D object) {
		objects.add(object);
	}
}
