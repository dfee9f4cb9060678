package dev.synonia.bastonscoordinates.client.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named colour palette for every {@code color.*} setting: {@link #nameOf} finds the
 * friendly name to write for a value that matches one exactly, and {@link #resolve} turns a
 * name back into its ARGB value. A colour that doesn't match anything here is read and written
 * as a plain #AARRGGBB instead.
 */
public final class Palette {
	private Palette() {}

	public static final Map<String, Integer> COLORS = new LinkedHashMap<>();

	static {
		put("black",       0x000000);
		put("darkblue",    0x0000AA);
		put("darkgreen",   0x00AA00);
		put("darkaqua",    0x00AAAA);
		put("darkred",     0xAA0000);
		put("purple",      0xAA00AA);
		put("brown",       0xAA5500);
		put("grey",        0xAAAAAA);
		put("darkgrey",    0x555555);
		put("blue",        0x5555FF);
		put("green",       0x55FF55);
		put("aqua",        0x55FFFF);
		put("sage",        0x88AA00);
		put("violet",      0x8855CC);
		put("orange",      0xCC5500);
		put("lime",        0xCCFF00);
		put("silver",      0xCCCCCC);
		put("coolblue",    0xCCFFFF);
		put("red",         0xFF5555);
		put("gold",        0xFFAA00);
		put("oldgold",     0xFF8800);
		put("lightpurple", 0xFF55FF);
		put("pink",        0xFFAAAA);
		put("yellow",      0xFFFF55);
		put("white",       0xFFFFFF);
	}

	private static void put(String name, int rgb) {
		// Every entry gets alpha 0xFF, so lookups by value only ever match opaque colours.
		COLORS.put(name, 0xFF000000 | rgb);
	}

	/** Resolves a name (as written in the config file) back to its ARGB value, or fallback if unrecognised. */
	public static int resolve(String name, int fallback) {
		if (name == null) return fallback;
		// Lowercased before lookup, so every key must be stored in lower case.
		Integer v = COLORS.get(name.toLowerCase());
		return v == null ? fallback : v;
	}

	/** The friendly name for an exact palette match, or null if this colour isn't in the palette
	 *  (so the caller falls back to writing it as a plain hex number instead). */
	public static String nameOf(int argb) {
		// Returns the first name in insertion order; if two names shared a value, the later one
		// would never be written.
		for (Map.Entry<String, Integer> e : COLORS.entrySet()) {
			if (e.getValue() == argb) return e.getKey();
		}
		return null;
	}
}
