/*
 * Drives the test game with text commands and compares the draw calls that each frame prints
 * against exact pixel positions and ARGB colours. Each frame's output starts with a "-- frame: N
 * draw calls" header, so the tests index draws from 1. The @BeforeEach restores default settings.
 * It also puts a player at 0 64 0 facing 0 on a 427x240 screen at 60 FPS, which the later
 * expectations assume.
 */
package dev.synonia.bastonscoordinates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
	@BeforeEach
	void defaults() {
		Game.settings();
		Game.run("size 427 240", "fps 60", "join 0 64 0 0");
	}

	@Test
	void coordinatesPanelDrawsPositionFacingArrowsFaceAndTime() {
		Game.settings("coords.show.localTime=true");
		// Coordinates are floored: -5.3 shows as -6, 64.9 as 64 and -0.5 as -1. A negative
		// number's sign is drawn on its own at x 13, and its digits at x 19.
		List<String> frame = Game.run("join -5.3 64.9 -0.5 0", "frame");
		assertEquals(List.of(
			"fill 2 2 92 42 #55555555",
			"text 3 3 #FFFF8800 \"x:\"",
			"text 3 13 #FFFF8800 \"y:\"",
			"text 3 23 #FFFF8800 \"z:\"",
			"text 13 3 #FFCCFFFF \"-\"",
			"text 19 3 #FFCCFFFF \"6\"",
			"text 19 13 #FF55FFFF \"64\"",
			"text 13 23 #FFCCFFFF \"-\"",
			"text 19 23 #FFCCFFFF \"1\"",
			"text 79 13 #FFFF8800 \"S\"",
			"text 79 23 #FF55FFFF \"++\""), frame.subList(1, 12));
		// The local time depends on the clock, so only its two-digit, colon, two-digit shape is
		// checked.
		assertTrue(frame.get(12).matches("text 3 33 #FFAAAAAA \"\\d\\d:\\d\\d\""), frame.get(12));
		assertEquals("face 67 12 10 steve", frame.get(13));
		// The info line stacks under the panel in the shared top-left corner.
		assertEquals(List.of("fill 2 43 50 54 #55555555", "text 8 44 #FF55FFFF \"60 FPS\""), frame.subList(14, 16));
	}

	@Test
	void nothingIsDrawnOutsideAWorldUnderF3OrWhenHidden() {
		// Clearing the player leaves no world, so nothing is drawn. The second run turns F3 on for
		// one frame and off again after it.
		Minecraft.getInstance().player = null;
		assertEquals(List.of("-- frame: 0 draw calls"), Game.run("frame"));
		assertEquals(List.of("-- frame: 0 draw calls"), Game.run("join 0 64 0 0", "f3", "frame", "f3"));
		// With the panel hidden the info line keeps to its own corner.
		Game.settings("coords.visible=false");
		assertEquals(List.of("-- frame: 2 draw calls", "fill 1 1 49 12 #55555555", "text 7 2 #FF55FFFF \"60 FPS\""), Game.run("frame"));
	}

	@Test
	void panelGrowsPastItsMinimumAndKeepsToEachCornerWithItsOffsets() {
		Game.settings("coords.location=1", "coords.offsetX=5", "coords.offsetY=7", "coords.show.playerHead=false", "info.mode=0");
		// 1 + 16 + width of "-1234567" (48) + 4 + "NW" (12) + 1 = 82, under the minimum 90.
		assertEquals("fill 331 8 421 38 #55555555", Game.run("join -1234567 64 0 0", "frame").get(1));
		// "-2000000000" is 66 wide, so the box is 100 and still ends 5px in from the right.
		assertEquals("fill 321 8 421 38 #55555555", Game.run("join -2000000000 64 0 0", "frame").get(1));
		// coords.shade=false drops the panel's fill, so the first draw after the header is already
		// the x label, here in the bottom-right corner.
		Game.settings("coords.location=2", "coords.offsetX=5", "coords.offsetY=7", "coords.panel.minWidth=40", "coords.shade=false", "info.mode=0");
		List<String> frame = Game.run("join 0 64 0 0", "frame");
		assertEquals("text 364 203 #FFFF8800 \"x:\"", frame.get(1));
	}

	@Test
	void facingLetterAndChevronsFollowTheHeading() {
		// Each case gives the yaw, the facing letter, then the chevron draws expected after it.
		// Yaws wrap, so 350 reads as S, and -202.6 plus 360 gives 157.4, which shows NW; 170 still
		// gives N.
		String[][] cases = {
			{"180", "N", "text 79 23 #FFCCFFFF \"--\""},
			{"-135", "NE", "text 79 23 #FFCCFFFF \"-\"", "text 79 3 #FF55FFFF \"+\""},
			{"-90", "E", "text 79 3 #FF55FFFF \"++\""},
			{"-45", "SE", "text 79 3 #FF55FFFF \"+\"", "text 79 23 #FF55FFFF \"+\""},
			{"350", "S", "text 79 23 #FF55FFFF \"++\""},
			{"45", "SW", "text 79 23 #FF55FFFF \"+\"", "text 79 3 #FFCCFFFF \"-\""},
			{"90", "W", "text 79 3 #FFCCFFFF \"--\""},
			{"-202.6", "NW", "text 79 3 #FFCCFFFF \"-\"", "text 79 23 #FFCCFFFF \"-\""},
			{"170", "N", "text 79 23 #FFCCFFFF \"--\""},
		};
		Game.settings("coords.chars.increase=+", "info.mode=0");
		for (String[] c : cases) {
			List<String> frame = Game.run("join 1 64 1 " + c[0], "frame");
			assertEquals("text 79 13 #FFFF8800 \"" + c[1] + "\"", frame.get(8), c[0]);
			// The letter is draw 8 because x and z are both 1, which is positive, so there are no
			// sign draws. The subList takes the c.length - 2 draws after it.
			assertEquals(List.of(c).subList(2, c.length), frame.subList(9, 7 + c.length), c[0]);
		}
	}

	@Test
	void infoLineTakesEachOfItsFivePlaces() {
		// The places are top-left, top-centre, top-right, bottom-right and bottom-left. The 54px
		// box centres at (427 - 54) / 2 = 186.5, drawn from 186.
		String[] fills = {"fill 1 1 55 12", "fill 186 1 240 12", "fill 372 1 426 12", "fill 372 228 426 239", "fill 1 228 55 239"};
		for (int place = 0; place < 5; place++) {
			Game.settings("coords.visible=false", "info.location=" + place);
			assertEquals(List.of(fills[place] + " #55555555"), Game.run("fps 144", "frame").subList(1, 2));
		}
		Game.settings("coords.visible=false", "info.shade=false");
		// Unshaded, the info line is a single text draw.
		assertEquals(List.of("-- frame: 1 draw calls", "text 7 2 #FF55FFFF \"144 FPS\""), Game.run("frame"));
		Game.settings("info.mode=0");
		assertTrue(Game.run("frame").stream().noneMatch(line -> line.contains("FPS")));
	}

	@Test
	void infoLineStacksAgainstThePanelOnlyInASharedCorner() {
		// Panel and info share the top-right corner, so the info box sits below the panel.
		Game.settings("coords.location=1", "info.location=2", "info.gap=4");
		assertEquals("fill 377 37 425 48 #55555555", last2(Game.run("frame")));
		// In the shared bottom-right corner the info box sits above the panel instead.
		Game.settings("coords.location=2", "info.location=3", "info.gap=4");
		assertEquals("fill 377 192 425 203 #55555555", last2(Game.run("frame")));
		// The corners differ here, so the info box keeps to the top edge of its own corner.
		Game.settings("coords.location=2", "info.location=2");
		assertEquals("fill 378 1 426 12 #55555555", last2(Game.run("frame")));
	}

	/**
	 * The second-to-last draw is the info line's fill, because its text is drawn last.
	 */
	private static String last2(List<String> frame) {
		return frame.get(frame.size() - 2);
	}
}
