package dev.synonia.bastonscoordinates.client.config;

import dev.synonia.bastonscoordinates.BastonsCoordinates;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Synonia's config, persisted to bastons_coordinates.properties in the game's config directory.
 * Created with defaults on first run; numeric values are clamped on load and unreadable values
 * fall back to their defaults. Colors are written by name when they match the {@link Palette}
 * exactly (e.g. "gold", "aqua"), otherwise as "#AARRGGBB"; on load a name, a "#"- or
 * "0x"-prefixed hex value, or a bare hex value is accepted.
 */
public class BastonsConfig {
	// --- coordinates panel ---
	public boolean coordsVisible = true;   // show the panel at all (false = hidden everywhere)
	public boolean showCompass = true;     // cardinal direction on the Y row
	public boolean showArrows = true;      // +/- chevrons by X and Z showing direction
	public boolean showLocalTime = false;  // real-life wall-clock time line
	public boolean showSeconds = false;    // time line reads HH:mm:ss (true) vs HH:mm (false)
	public boolean showPlayerHead = true;  // live player head on the Y row (right of the row, or left of the compass if it's shown)
	public int coordsLocation = 0;         // 0 top-left, 1 top-right, 2 bottom-right
	public int coordsOffsetX = 1;
	public int coordsOffsetY = 1;
	public int panelMinWidth = 90;         // enforced minimum coords-panel width, edge-to-edge px (extends inward from its edge)

	// --- info line (FPS) ---
	public int infoMode = 1;   // 0 off, 1 FPS
	public int infoLocation = 0; // 0 top-left, 1 top-center, 2 top-right, 3 bottom-right, 4 bottom-left
	public int infoGap = 0;     // extra gap (px) between the info box and the coords panel when they share a corner (0 = flush)

	// --- background ---
	public boolean shadedCoords = true;   // painted background behind the coordinates panel
	public boolean shadedInfo = true;     // painted background behind the FPS line

	// --- arrow symbols (one character each) ---
	public String chevronUp = "+";        // drawn when travelling in the + direction
	public String chevronDown = "-";      // drawn when travelling in the - direction

	// --- colors: ARGB ---
	public int titleColor = 0xFFFF8800;     // x/y/z labels
	public int posCoordColor = 0xFF55FFFF;  // positive coordinate values and the + arrows
	public int negCoordColor = 0xFFCCFFFF;  // negative coordinate values and the - arrows
	public int compassColor = 0xFFFF8800;   // the Y-row facing letter (N/NE...)
	public int chevronColor = 0xFF55FFFF;   // stored arrow colour; the arrows themselves draw in posCoordColor/negCoordColor
	public int timeColor = 0xFFAAAAAA;      // the real-life wall-clock time line
	public int rectColor = 0x55555555;      // shared translucent background for both elements (alpha = see-through)
	public int fpsColor = 0xFF55FFFF;       // the FPS count text

	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("bastons_coordinates.properties");
	private static BastonsConfig INSTANCE;

	/**
	 * Creates and loads the shared instance on first call. Later calls return it without rereading
	 * the file, so edits made to the file while the game runs are not picked up here.
	 */
	public static BastonsConfig get() {
		if (INSTANCE == null) {
			INSTANCE = new BastonsConfig();
			INSTANCE.load();
		}
		return INSTANCE;
	}

	/**
	 * Fields hold their defaults until overwritten, so a key missing from the file keeps its
	 * default. If the file can't be read, every field keeps its default and nothing is written
	 * back.
	 */
	public void load() {
		if (!Files.exists(FILE)) {
			save(); // first run: write the defaults to the file
			return;
		}
		Properties p = new Properties();
		try (BufferedReader r = Files.newBufferedReader(FILE)) {
			p.load(r);
		} catch (IOException e) {
			BastonsCoordinates.LOGGER.warn("Failed to load config, using defaults", e);
			return;
		}

		// intOf(key, default, min, max) -- every numeric value is clamped on load so a typo or a
		// hand-edited out-of-range figure can't place/size either element off-screen.
		coordsLocation = intOf(p, "coords.location", coordsLocation, 0, 2);
		infoMode = intOf(p, "info.mode", infoMode, 0, 1);
		infoLocation = intOf(p, "info.location", infoLocation, 0, 4);

		coordsVisible = boolOf(p, "coords.visible", coordsVisible);
		showCompass = boolOf(p, "coords.show.compass", showCompass);
		showArrows = boolOf(p, "coords.show.arrows", showArrows);
		showLocalTime = boolOf(p, "coords.show.localTime", showLocalTime);
		showSeconds = boolOf(p, "coords.show.seconds", showSeconds);
		showPlayerHead = boolOf(p, "coords.show.playerHead", showPlayerHead);

		coordsOffsetX = intOf(p, "coords.offsetX", coordsOffsetX, 0, 100);
		coordsOffsetY = intOf(p, "coords.offsetY", coordsOffsetY, 0, 100);
		panelMinWidth = intOf(p, "coords.panel.minWidth", panelMinWidth, 40, 200);
		infoGap = intOf(p, "info.gap", infoGap, 0, 50);

		// Migration: a single `coords.mode` (0-5) without the newer coords.visible key is
		// translated once: mode>0 = visible; >=1 adds the compass; >=2 adds the arrows.
		if (p.containsKey("coords.mode") && !p.containsKey("coords.visible")) {
			// Must run after the coords.show.* reads above so it overrides them. A save() writes
			// coords.visible and no coords.mode key, so this runs at most until the next save.
			int oldMode = intOf(p, "coords.mode", 1, 0, 5);
			coordsVisible = oldMode > 0;
			showCompass = oldMode >= 1;
			showArrows = oldMode >= 2;
		}

		shadedCoords = boolOf(p, "coords.shade", shadedCoords);
		shadedInfo = boolOf(p, "info.shade", shadedInfo);

		// Only the first character is kept and nothing is trimmed, e.g. "->" gives "-" and " +"
		// gives a space.
		chevronUp = charOf(p, "coords.chars.increase", chevronUp);
		chevronDown = charOf(p, "coords.chars.decrease", chevronDown);

		// colorOf accepts a named colour or a hex value (see colorOf).
		titleColor = colorOf(p, "color.title", titleColor);
		posCoordColor = colorOf(p, "color.posCoord", posCoordColor);
		negCoordColor = colorOf(p, "color.negCoord", negCoordColor);
		compassColor = colorOf(p, "color.compass", compassColor);
		chevronColor = colorOf(p, "color.chevron", chevronColor);
		// Falls back to the older `color.biome` key when `color.time` is absent;
		// `color.time` wins whenever present.
		timeColor = colorOf(p, "color.time", colorOf(p, "color.biome", timeColor));
		fpsColor = colorOf(p, "color.fps", fpsColor);
		rectColor = colorOf(p, "color.background", rectColor);
	}

	/**
	 * Rewrites the whole file from the current fields, so keys this class doesn't write and any
	 * hand-written comments in the file are lost.
	 */
	public void save() {
		Properties p = new Properties();
		p.setProperty("coords.visible", Boolean.toString(coordsVisible));
		p.setProperty("coords.show.compass", Boolean.toString(showCompass));
		p.setProperty("coords.show.arrows", Boolean.toString(showArrows));
		p.setProperty("coords.show.localTime", Boolean.toString(showLocalTime));
		p.setProperty("coords.show.seconds", Boolean.toString(showSeconds));
		p.setProperty("coords.show.playerHead", Boolean.toString(showPlayerHead));
		p.setProperty("coords.location", Integer.toString(coordsLocation));
		p.setProperty("coords.offsetX", Integer.toString(coordsOffsetX));
		p.setProperty("coords.offsetY", Integer.toString(coordsOffsetY));
		p.setProperty("coords.panel.minWidth", Integer.toString(panelMinWidth));
		p.setProperty("info.mode", Integer.toString(infoMode));
		p.setProperty("info.location", Integer.toString(infoLocation));
		p.setProperty("info.gap", Integer.toString(infoGap));
		p.setProperty("coords.shade", Boolean.toString(shadedCoords));
		p.setProperty("info.shade", Boolean.toString(shadedInfo));
		p.setProperty("coords.chars.increase", chevronUp);
		p.setProperty("coords.chars.decrease", chevronDown);

		// nameOrHex writes a friendly palette name when the colour matches one exactly, else a
		// #AARRGGBB fallback -- see Palette/load for the matching read side.
		p.setProperty("color.title", nameOrHex(titleColor));
		p.setProperty("color.posCoord", nameOrHex(posCoordColor));
		p.setProperty("color.negCoord", nameOrHex(negCoordColor));
		p.setProperty("color.compass", nameOrHex(compassColor));
		p.setProperty("color.chevron", nameOrHex(chevronColor));
		p.setProperty("color.time", nameOrHex(timeColor));
		p.setProperty("color.fps", nameOrHex(fpsColor));
		p.setProperty("color.background", nameOrHex(rectColor));

		// Make sure the config directory exists before writing.
		try {
			Files.createDirectories(FILE.getParent());
			try (BufferedWriter w = Files.newBufferedWriter(FILE)) {
				p.store(w, "Synonia's Coordinates settings");
			}
		} catch (IOException e) {
			BastonsCoordinates.LOGGER.warn("Failed to save config", e);
		}
	}

	/**
	 * Trims, parses as a decimal int and clamps to [min, max]: "150" for an offset gives 100, "-5"
	 * gives 0. A non-number such as "1.5" returns def unclamped, so every default must already lie
	 * in range.
	 */
	private static int intOf(Properties p, String k, int def, int min, int max) {
		String v = p.getProperty(k);
		if (v == null) return def;
		try {
			int i = Integer.parseInt(v.trim());
			return Math.min(max, Math.max(min, i));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Only "true" in any case reads as true; any other present value, such as "yes" or "1", reads
	 * as false rather than the default.
	 */
	private static boolean boolOf(Properties p, String k, boolean def) {
		String v = p.getProperty(k);
		return v == null ? def : v.trim().equalsIgnoreCase("true");
	}

	private static String charOf(Properties p, String k, String def) {
		String v = p.getProperty(k);
		return (v == null || v.isEmpty()) ? def : v.substring(0, 1);
	}

	// Accepts these forms for the same key:
	//   - a friendly palette name ("gold", "aqua")
	//   - a "0x"-prefixed hex number ("0xFF0000")
	//   - a "#"-prefixed hex string ("#FFFF8800")
	//   - a bare hex number ("FFFF8800")
	// Anything unparseable falls back to the default.
	private static int colorOf(Properties p, String k, int def) {
		String v = p.getProperty(k);
		if (v == null) return def;
		v = v.trim();

		// Names are tried before hex and matched case-insensitively, so "GOLD" resolves to the
		// palette value.
		Integer named = Palette.COLORS.get(v.toLowerCase());
		if (named != null) return named;

		String hex = (v.startsWith("0x") || v.startsWith("0X")) ? v.substring(2) : (v.startsWith("#") ? v.substring(1) : v);
		try {
			// Parsed as a long because an 8-digit value with alpha 0x80 or above, like "FFFF8800",
			// is beyond Integer.parseInt. "#FF8800" gives 0xFFFF8800 after the alpha step below,
			// while "80FF8800" keeps its 0x80 alpha.
			long argb = Long.parseLong(hex, 16);
			// Treat any 6-digit-or-shorter hex as an opaque RRGGBB so e.g. "FFFFFF" reads as
			// white rather than a fully transparent colour.
			if (hex.length() <= 6) argb |= 0xFF_000000L;
			// The cast keeps the low 32 bits, so 0xFFFF8800 becomes the negative int that the ARGB
			// fields hold.
			return (int) argb;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	// Friendly name if this colour matches the palette exactly, else a plain #AARRGGBB so a
	// colour with no name of its own is still exactly copy-pasteable out of, or into, the file.
	private static String nameOrHex(int argb) {
		// Palette entries are all fully opaque, so a translucent value such as the default
		// background 0x55555555 is written as "#55555555" even though its RGB matches "darkgrey".
		String name = Palette.nameOf(argb);
		return name != null ? name : String.format("#%08X", argb);
	}
}
