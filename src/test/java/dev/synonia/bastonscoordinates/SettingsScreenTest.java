/*
 * Drives the Mod Menu settings screen with clicks, drags and keys at fixed coordinates. It then
 * checks what was drawn, what was saved to the settings file and what the HUD draws afterwards.
 * Two tests build entries directly to check how the offset entry packs its pair into a long and
 * how colour entries treat alpha.
 */
package dev.synonia.bastonscoordinates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.synonia.bastonscoordinates.client.modmenu.RgbSliderEntry;
import dev.synonia.bastonscoordinates.client.modmenu.XYOffsetEntry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** At 427x240 the rows start at y 44, 24px apart; a value widget spans x 267..366. */
class SettingsScreenTest {
	@BeforeEach
	void defaults() {
		Game.settings();
		Game.run("size 427 240", "join 0 64 0 0", "move 0 0");
	}

	@Test
	void modMenuOpensTheScreenWithEachCategorysLabelsAndValues() {
		List<String> coords = Game.run("modmenu", "frame");
		for (String text : List.of("Coordinates", "Info", "Colours", "Show coordinates", "true", "Top Left", "X 1", "Y 1", "Minimum width", "90", "+")) {
			assertTrue(coords.stream().anyMatch(line -> line.endsWith(" \"" + text + "\"")), text);
		}
		// The tabs run along y 20: x 100 lands on Info and x 140 on Colours. Info's third row
		// draws its label at 44 + 2*24 + 6 = 98.
		List<String> info = Game.run("click 100 30", "frame");
		assertTrue(info.contains("text 10 98 #FFFFFFFF \"Gap to coordinates\""));
		assertFalse(info.contains("text 10 50 #FFFFFFFF \"Show coordinates\""));
		List<String> colours = Game.run("click 140 30", "frame");
		// A 85 is the alpha of the default background, 0x55.
		assertTrue(colours.containsAll(List.of("text 10 218 #FFFFFFFF \"Background\"", "text 272 50 #FFFFFFFF \"R 255\"", "text 366 218 #FFFFFFFF \"A 85\"")));
		// 256 is the Escape key, which returns to the parent screen, null here.
		Game.run("key 256");
		assertNull(Minecraft.getInstance().screen);
	}

	@Test
	void eachKindOfEntryEditsAndSavesAndTheHudFollows() {
		// The title starts with alpha 40, but the colour entry forces FF, so with red at 0 it
		// saves as #FF008800.
		Game.settings("color.title=#40FF8800", "coords.chars.decrease=_");
		Game.run("modmenu",
			// toggles, the location selector twice, the offset and minimum-width sliders, both arrow fields
			"click 300 70", "click 300 100", "click 300 120", "click 300 150", "click 300 170", "click 300 270",
			"click 300 200", "click 300 200", "click 303 220", "click 344 220", "click 366 240", "drag 316 240",
			"click 300 290", "key 259", "type >>", "click 300 314", "key 259",
			// Info: the FPS toggle, the location selector, the gap slider, the background toggle
			"click 100 30", "click 300 50", "click 300 74", "click 316 98", "click 300 120",
			// Colours: red to 0 on the seven RGB entries; the background's blue to 255 and alpha to 0
			"click 140 30", "click 267 50", "click 267 74", "click 267 98", "click 267 122", "click 267 146", "click 267 170",
			"click 267 194", "click 360 222", "click 363 222", "click 250 250");
		// Colours has eight rows, so Save sits at y 44 + 8*24 + 4 = 240, x 217..296, and the final
		// click at 250 250 hits it, saving and closing.
		assertNull(Minecraft.getInstance().screen);
		String file = Game.settingsFile();
		// The default time colour #FFAAAAAA with red at 0 becomes #FF00AAAA, which saves by its
		// name darkaqua. Typed >> saves as >, and the decrease field emptied by Backspace saves as
		// the default -. The background with blue 255 and alpha 0 becomes #005555FF.
		for (String line : List.of("coords.visible=true", "coords.show.compass=false", "coords.show.arrows=false",
				"coords.show.localTime=true", "coords.show.seconds=true", "coords.show.playerHead=false", "coords.shade=false",
				"coords.location=2", "coords.offsetX=50", "coords.offsetY=0", "coords.panel.minWidth=119",
				"coords.chars.increase=>", "coords.chars.decrease=-", "info.mode=0", "info.location=1", "info.gap=25", "info.shade=false",
				"color.title=\\#FF008800", "color.posCoord=\\#FF00FFFF", "color.negCoord=\\#FF00FFFF", "color.compass=\\#FF008800",
				"color.chevron=\\#FF00FFFF", "color.time=darkaqua", "color.fps=\\#FF00FFFF", "color.background=\\#005555FF")) {
			assertTrue(file.contains(line + System.lineSeparator()), line);
		}
		List<String> frame = Game.run("frame");
		assertEquals("text 258 200 #FF008800 \"x:\"", frame.get(1));
		assertEquals(8, frame.size()); // the three rows and the time line, unshaded
	}

	@Test
	void cancelAndEscapeLeaveTheFileAsItWas() {
		String before = Game.settingsFile();
		// The click at 300 50 flips the first toggle, and 150 340 hits Cancel below the
		// Coordinates rows.
		Game.run("modmenu", "click 300 50", "click 150 340");
		assertNull(Minecraft.getInstance().screen);
		Game.run("modmenu", "click 300 50", "key 256");
		assertNull(Minecraft.getInstance().screen);
		assertEquals(before, Game.settingsFile());
	}

	@Test
	void offsetsPackSoNegativeValuesComeBackWhole() {
		int[] saved = new int[2];
		XYOffsetEntry entry = new XYOffsetEntry(Component.literal("offset"), -3, -1, 1, 1, -10, 10, x -> saved[0] = x, y -> saved[1] = y);
		assertFalse(entry.isEdited());
		// Each of the default 1s fills one 32-bit half of the packed long.
		assertEquals(0x00000001_00000001L, entry.getDefaultValue().orElseThrow());
		entry.save();
		// save unpacks -3 and -1 with their signs intact, not as large positive halves.
		assertEquals(List.of(-3, -1), List.of(saved[0], saved[1]));
	}

	@Test
	void colourEntriesForceOrKeepAlphaAndCompareCanonically() {
		RgbSliderEntry rgb = new RgbSliderEntry(Component.literal("rgb"), 0x40123456, 0x00FF8800, false, v -> { });
		RgbSliderEntry rgba = new RgbSliderEntry(Component.literal("rgba"), 0x40123456, 0x00FF8800, true, v -> { });
		// Without alpha, both the value and the default get alpha FF; with alpha, they keep 40 and
		// 00.
		assertEquals(List.of(0xFF123456, 0xFFFF8800, 0x40123456, 0x00FF8800),
			List.of(rgb.getValue(), rgb.getDefaultValue().orElseThrow(), rgba.getValue(), rgba.getDefaultValue().orElseThrow()));
		assertFalse(rgb.isEdited());

		// This lays the row out before its first child takes keys.
		rgb.extractRenderState(new GuiGraphicsExtractor(427, 240), 0, 0, 0, 400, 20, 0, 0, false, 0.0F);
		// 262 is Right and 263 is Left, so the second press undoes the first. isEdited then
		// compares the alpha-forced value with the value the entry opened with and goes back to
		// false.
		rgb.children().get(0).keyPressed(new KeyEvent(262));
		assertTrue(rgb.isEdited());
		rgb.children().get(0).keyPressed(new KeyEvent(263));
		assertFalse(rgb.isEdited());
	}
}
