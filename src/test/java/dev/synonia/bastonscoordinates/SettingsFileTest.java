/*
 * Checks how a hand-written settings file is read, clamped, migrated and written back.
 * Game.settings writes the given lines and makes the mod reload them. BastonsConfig.get() then
 * exposes the parsed fields, and save() rewrites the file, which settingsFile() reads for the line
 * checks.
 */
package dev.synonia.bastonscoordinates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.synonia.bastonscoordinates.client.config.BastonsConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsFileTest {
	@Test
	void handEditedFileIsReadAndTheHudFollowsItThenSavedByNameOrHex() {
		Game.settings("coords.location=2", "coords.offsetX=150", "coords.offsetY=-5", "info.location=3", "info.gap=3",
			"color.title=GOLD", "color.posCoord=0x123456", "color.negCoord=80FF8800", "color.biome=red",
			"coords.show.localTime=true", "coords.mode=1", "coords.chars.decrease=~~");
		// offsetX 150 is clamped to 100, so the 90-wide panel ends at 426 - 100 = 326 and starts
		// at 236. offsetY -5 becomes 0, so the panel reaches the bottom row, 239.
		List<String> frame = Game.run("size 427 240", "fps 60", "join 3 -64 -3 90", "frame");
		assertEquals(List.of(
			"fill 236 199 326 239 #55555555",
			"text 237 200 #FFFFAA00 \"x:\"",
			"text 237 210 #FFFFAA00 \"y:\"",
			"text 237 220 #FFFFAA00 \"z:\"",
			"text 253 200 #FF123456 \"3\"",
			"text 253 210 #FF123456 \"-64\"",
			"text 247 220 #80FF8800 \"-\"",
			"text 253 220 #80FF8800 \"3\"",
			"text 313 210 #FFFF8800 \"W\""), frame.subList(1, 10));
		// The time line is drawn red although the file set red through color.biome; the saved
		// color.time=red below shows the same.
		assertTrue(frame.get(10).startsWith("text 237 230 #FFFF5555 "), frame.get(10));
		assertEquals("fill 278 184 326 195 #55555555", frame.get(12));

		BastonsConfig.get().save();
		String file = Game.settingsFile();
		// coords.mode=1 became visible with arrows off, and it is not written back. The
		// two-character ~~ saves as a single ~, and GOLD saves by its lower-case name.
		for (String line : List.of("coords.visible=true", "coords.show.arrows=false", "coords.offsetX=100", "coords.offsetY=0",
				"coords.chars.decrease=~", "color.title=gold", "color.posCoord=\\#FF123456", "color.negCoord=\\#80FF8800",
				"color.time=red", "color.background=\\#55555555")) {
			assertTrue(file.contains(line + System.lineSeparator()), line);
		}
		assertFalse(file.contains("coords.mode"));
	}

	@Test
	void numbersAreClampedAndUnreadableValuesKeepTheirDefaults() {
		Game.settings("coords.location=9", "info.mode=-1", "info.location=4", "coords.panel.minWidth=10", "info.gap=1.5",
			"coords.shade=yes", "info.shade= TRUE ", "coords.chars.increase=");
		BastonsConfig cfg = BastonsConfig.get();
		// 9 falls to the top value 2, -1 rises to 0, and 10 rises to the minimum width 40. 1.5 is
		// not read as an integer, which leaves the gap at 0.
		assertEquals(List.of(2, 0, 4, 40, 0), List.of(cfg.coordsLocation, cfg.infoMode, cfg.infoLocation, cfg.panelMinWidth, cfg.infoGap));
		// "yes" reads as false while " TRUE " reads as true, so surrounding spaces and upper case
		// are accepted.
		assertEquals(List.of(false, true), List.of(cfg.shadedCoords, cfg.shadedInfo));
		// An empty arrow string falls back to +.
		assertEquals("+", cfg.chevronUp);
	}

	@Test
	void oldCoordsModeIsMigratedOnlyWithoutCoordsVisible() {
		// Without coords.visible, mode 0 turns all three flags off and mode 2 turns all three on,
		// overriding the explicit compass and arrows keys. With coords.visible present, the mode
		// is ignored and each key stands as written.
		Game.settings("coords.mode=0", "coords.show.compass=true");
		assertEquals(List.of(false, false, false), flags());
		Game.settings("coords.mode=2", "coords.show.compass=false", "coords.show.arrows=false");
		assertEquals(List.of(true, true, true), flags());
		Game.settings("coords.mode=0", "coords.visible=true", "coords.show.arrows=false");
		assertEquals(List.of(true, true, false), flags());
	}

	@Test
	void coloursAcceptNamesAndEachHexForm() {
		Game.settings("color.title=Aqua", "color.posCoord=#FF8800", "color.negCoord=0X80FF8800", "color.compass=FFFFFF",
			"color.chevron=#zz", "color.time=white", "color.biome=red", "color.background=00000000");
		BastonsConfig cfg = BastonsConfig.get();
		assertEquals(List.of(0xFF55FFFF, 0xFFFF8800, 0x80FF8800, 0xFFFFFFFF, 0xFF55FFFF, 0xFFFFFFFF, 0x00000000),
			List.of(cfg.titleColor, cfg.posCoordColor, cfg.negCoordColor, cfg.compassColor, cfg.chevronColor, cfg.timeColor, cfg.rectColor));
	}

	private static List<Boolean> flags() {
		BastonsConfig cfg = BastonsConfig.get();
		return List.of(cfg.coordsVisible, cfg.showCompass, cfg.showArrows);
	}
}
