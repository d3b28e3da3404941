// Stand-in for the jPCT engine: only the members that the game calls.
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Texture {
	/** Decodes the image; fails when the stream is null or holds no image. */
	public Texture(InputStream is) {
		try {
			if (ImageIO.read(is) == null) {
				throw new IllegalArgumentException("not an image");
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
