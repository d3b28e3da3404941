// Stand-in for the jPCT engine: only the members that the game calls. It keeps the mesh's vertices
// and the transform; nothing is drawn.
package com.threed.jpct;

import java.util.ArrayList;

public class Object3D {
	String name = "";
	ArrayList<SimpleVector> vertices = new ArrayList<SimpleVector>();
	private SimpleVector center = new SimpleVector();
	private SimpleVector translation = new SimpleVector();
	private float rotationY;

	/** An empty mesh. */
	public Object3D() {
	}

	/** Shares the other object's mesh, name and center, with a fresh transform of its own. */
	public Object3D(Object3D other) {
		name = other.name;
		vertices = other.vertices;
		center.set(other.center);
	}

	public String getName() {
		return name;
	}

	/** Names the texture to draw with; nothing is drawn here. */
	public void setTexture(String name) {
	}

	/** Prepares the object for the renderer; nothing to do here. */
	public void compile() {
	}

	/** Frees data that only the renderer would keep; nothing to do here. */
	public void strip() {
	}

	/** Sets the center to the mean of the vertices. */
	public void build() {
		center = new SimpleVector();
		for (int i=0; i<vertices.size(); ++i) {
			SimpleVector v = vertices.get(i);
			center.x += v.x / vertices.size();
			center.y += v.y / vertices.size();
			center.z += v.z / vertices.size();
		}
	}

	/** Adds the vector to the translation. */
	public void translate(SimpleVector v) {
		translation.x += v.x;
		translation.y += v.y;
		translation.z += v.z;
	}

	public void clearTranslation() {
		translation = new SimpleVector();
	}

	/** Turns the object about its own center by the angle, in radians. */
	public void rotateY(float angle) {
		rotationY += angle;
	}

	public void clearRotation() {
		rotationY = 0.0f;
	}

	/** The center in world space: center plus translation, as rotation turns about the center. */
	public SimpleVector getTransformedCenter() {
		return new SimpleVector(center.x + translation.x, center.y + translation.y, center.z + translation.z);
	}
}
