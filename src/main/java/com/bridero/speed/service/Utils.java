package com.bridero.speed.service;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Utils {
	/** Opens the bundled raw resource of that name, or gives null when there is none. */
	public static InputStream rawIS(String name) {
		return Utils.class.getResourceAsStream("/raw/" + name);
	}

	/**
	 * The game folder, from the system property speed5ag.dir, by default Speed5AG in the user's
	 * home; it always ends with a file separator.
	 */
	public static String getSpeed5AGDir() {
		String dir = System.getProperty("speed5ag.dir", System.getProperty("user.home") + File.separator + "Speed5AG");
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}

	/** Reads every line of the stream, then closes it. */
	public static String[] readAllLines(InputStream is) throws IOException {
		ArrayList<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} finally {
			reader.close();
		}
		return lines.toArray(new String[lines.size()]);
	}
}
