// Stand-in for the jPCT engine: only the members that the game calls.
package com.threed.jpct;

import java.util.HashMap;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();

	private HashMap<String, Texture> textures = new HashMap<String, Texture>();

	/** The one shared texture manager. */
	public static TextureManager getInstance() {
		return instance;
	}

	public boolean containsTexture(String name) {
		return textures.containsKey(name);
	}

	public void addTexture(String name, Texture texture) {
		textures.put(name, texture);
	}
}
