package dev.synonia.bastonscoordinates.client.hud;

import dev.synonia.bastonscoordinates.client.config.BastonsConfig;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.PlayerFaceExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;

/**
 * Minimal vanilla-styled coordinates panel. Hidden when the debug screen (F3) is open.
 *
 * Three coordinate rows (x, y, z), with an optional facing letter and player head on the Y row,
 * optional +/- direction arrows on the X and Z rows, and an optional wall-clock time line below.
 * Everything is drawn with plain font text plus the player's face.
 */
public final class CoordsHud implements HudElement {

	/** 8-point cardinal labels; index from {@link #cardinal(float)}. South = +z. */
	private static final String[] CARDINALS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

	private static final DateTimeFormatter CLOCK_HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
	private static final DateTimeFormatter CLOCK_HM = DateTimeFormatter.ofPattern("HH:mm");

	/** The coordinates panel's own box bounds from its most recent render pass -- the info
	 *  element reads these the same frame to line its own box up against this one when the two
	 *  share a corner (see {@link InfoHud#extractRenderState}). Registration order in
	 *  {@code BastonsCoordinatesClient} makes this HUD's {@code extractRenderState} run
	 *  before the info element's, in the same ordered hud-element pass. {@link #lastVisible} is
	 *  false whenever this frame's render was skipped (panel hidden, F3 open, etc.) -- the info
	 *  element must not try to chain off a frame that was never drawn. */
	public static int lastBoxLeft, lastBoxTop, lastBoxRight, lastBoxBottom;
	public static boolean lastVisible;

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker delta) {
		BastonsConfig cfg = BastonsConfig.get();
		// Reset before any early return so InfoHud never stacks against a box from an earlier
		// frame. It turns true only after the lastBox* fields below are written.
		lastVisible = false;
		if (!cfg.coordsVisible) return;

		Minecraft mc = Minecraft.getInstance();
		if (mc.getDebugOverlay().showDebugScreen()) return;

		LocalPlayer p = mc.player;
		ClientLevel level = mc.level;
		if (p == null || level == null) return;

		Font font = mc.font;
		int screenW = g.guiWidth();
		int screenH = g.guiHeight();

		// Floor rather than truncate, so x = -0.3 shows -1, the block actually occupied, not 0.
		int px = Mth.floor(p.getX());
		int py = Mth.floor(p.getY());
		int pz = Mth.floor(p.getZ());
		int dir = cardinal(p.getYRot());

		// All measurements, in pixels, laid out from the left edge. The panel is 3 lines tall,
		// or 4 with the time line; its width is driven by the longest coordinate, the trailing
		// compass/arrow and head reserves, the time line when shown, and cfg.panelMinWidth as a floor.
		final int VALUE_OFFSET = 16;  // x pixel where the coordinate value column starts (every line)
		final int LEFT_PAD = 1;       // margin at the panel's left edge
		final int RIGHT_PAD = 1;       // margin at the panel's right edge
		final int AFTER_VALUE_GAP = 4; // breathing room between the values and the right-hand columns
		final int HEAD_SIZE = 10;     // square px the player head is drawn at
		final int HEAD_GAP = 2;       // tight gap between the facing letter and the head

		int maxValW = Math.max(font.width(Integer.toString(px)),
			Math.max(font.width(Integer.toString(py)), font.width(Integer.toString(pz))));
		int compassFullW = font.width(CARDINALS[7]); // width of the widest cardinal ("NW")
		// Two independent reserves on the right: the facing-letter/arrow column exists when the
		// compass or the arrows are on, the head column only when showPlayerHead is on.
		int compassReserve = (cfg.showCompass || cfg.showArrows) ? compassFullW : 0;  // fits N..NW alike, so the +/- never shift
		int headReserve = cfg.showPlayerHead ? HEAD_SIZE : 0;
		// A fixed 2px gap separates the two columns only when both are present.
		int rightGap = (compassReserve > 0 && headReserve > 0) ? HEAD_GAP : 0;
		int rightW = headReserve + rightGap + compassReserve;

		String timeText = cfg.showLocalTime ? LocalTime.now().format(cfg.showSeconds ? CLOCK_HMS : CLOCK_HM) : null;
		int timeW = (timeText != null) ? font.width(timeText) : 0;
		// The time line costs a full extra 10px line below the z row.
		int boxH = cfg.showLocalTime ? 40 : 30;

		int gapBeforeRight = (rightW > 0) ? AFTER_VALUE_GAP : 0;
		// Example with compass, arrows and head all on: rightW = 10 + 2 + the width of "NW",
		// preceded by the 4px gap, after the 16px label column and the two 1px pads.
		int boxW = LEFT_PAD + VALUE_OFFSET + maxValW + gapBeforeRight + rightW + RIGHT_PAD;
		boxW = Math.max(boxW, cfg.panelMinWidth);
		// The time string may be the widest line on the panel, so the box must fit it too.
		if (timeText != null) boxW = Math.max(boxW, LEFT_PAD + timeW + RIGHT_PAD);

		int ox = cfg.coordsOffsetX;
		int oy = cfg.coordsOffsetY;
		int boxR, boxB;
		// Offsets are measured inward from the chosen corner. The right-hand corners pin boxR to
		// the screen edge, so a wider panel grows leftward. Example, top-left with default
		// offsets, width 90 and height 30: boxR = 92, boxB = 32, so the box spans x 2..92 and y
		// 2..32.
		switch (cfg.coordsLocation) {
			case 1: // top right
				boxR = screenW - 1 - ox;
				boxB = boxH + 1 + oy;
				break;
			case 2: // bottom right
				boxR = screenW - 1 - ox;
				boxB = screenH - 1 - oy;
				break;
			default: // top left
				boxR = boxW + 1 + ox;
				boxB = boxH + 1 + oy;
				break;
		}
		int boxL = boxR - boxW, boxT = boxB - boxH;

		// Vertical rows: 1px margin above the x text, then the 3 coordinate rows 10px apart,
		// then (when time is on) a fourth line below them for the wall-clock time.
		int xLine = boxT + 1;
		int yLine = xLine + 10;
		int zLine = yLine + 10;
		int timeLine = zLine + 10;
		int baseOff = boxL + LEFT_PAD;
		// The minus sign sits 10px in and the digits always start at 16px, so positive and
		// negative values keep their digits in one column.
		int signOff = baseOff + 10;
		int numOff = baseOff + VALUE_OFFSET;
		// Sized to the widest letter "NW", so the facing letter and the arrows start at the same x
		// whatever the heading.
		int rhs = boxR - compassFullW - RIGHT_PAD;

		if (cfg.shadedCoords) {
			g.fill(boxL, boxT, boxR, boxB, cfg.rectColor);
		}

		// X / Y / Z rows.
		g.text(font, "x:", baseOff, xLine, cfg.titleColor, true);
		g.text(font, "y:", baseOff, yLine, cfg.titleColor, true);
		g.text(font, "z:", baseOff, zLine, cfg.titleColor, true);
		drawSignedInt(g, font, px, xLine, signOff, numOff, cfg);
		g.text(font, Integer.toString(py), numOff, yLine, cfg.posCoordColor, true);
		drawSignedInt(g, font, pz, zLine, signOff, numOff, cfg);

		// Y row trailing edge: facing letter on the far right (only when the compass is on).
		if (cfg.showCompass) {
			g.text(font, CARDINALS[dir], rhs, yLine, cfg.compassColor, true);
		}

		// X / Z direction arrows -- two chevrons of the travelling axis, or one of each for an
		// intercardinal, on the x and z rows.
		if (cfg.showArrows) {
			drawChevrons(g, font, dir, rhs, xLine, zLine, cfg);
		}

		// Real-life wall-clock time on its own line below the coordinates.
		if (timeText != null) {
			g.text(font, timeText, baseOff, timeLine, cfg.timeColor, true);
		}
		if (cfg.showPlayerHead) {
			// Left of the facing letter when the compass is on, else flush with the box's right edge.
			int headX = cfg.showCompass ? rhs - HEAD_SIZE - rightGap : boxR - HEAD_SIZE - RIGHT_PAD;
			// The 10px head spans yLine-1..yLine+9 on the y row.
			PlayerFaceExtractor.extractRenderState(g, p.getSkin(), headX, yLine - 1, HEAD_SIZE);
		}

		// Right and bottom are the same values passed to fill; InfoHud offsets its box 1px past
		// them.
		lastBoxLeft = boxL;
		lastBoxTop = boxT;
		lastBoxRight = boxR;
		lastBoxBottom = boxB;
		lastVisible = true;
	}

	/** A coordinate value: a "-" at signOff, left of the digits, when negative, both in the
	 *  negative colour; otherwise just the digits at numOff in the positive colour. */
	private static void drawSignedInt(GuiGraphicsExtractor g, Font font, int value, int line, int signOff, int numOff, BastonsConfig cfg) {
		// Zero counts as positive.
		if (value >= 0) {
			g.text(font, Integer.toString(value), numOff, line, cfg.posCoordColor, true);
		} else {
			g.text(font, "-", signOff, line, cfg.negCoordColor, true);
			g.text(font, Integer.toString(Math.abs(value)), numOff, line, cfg.negCoordColor, true);
		}
	}

	/** Draws +/- chevrons for the axes the player is facing along: a double chevron on one row
	 *  for a pure cardinal, one on each of the x and z rows for an intercardinal. xLine/zLine
	 *  are this HUD's row y coordinates, so the arrows sit on the same rows as the X and Z
	 *  values themselves. */
	private static void drawChevrons(GuiGraphicsExtractor g, Font font, int dir, int rhs, int xLine, int zLine, BastonsConfig cfg) {
		// Each sign tinted by its direction.
		String up = cfg.chevronUp, dn = cfg.chevronDown;
		// cardinal always returns 0..7, so every heading hits one case.
		switch (dir) {
			case 0: // N   : -Z, double
				g.text(font, dn + dn, rhs, zLine, cfg.negCoordColor, true); break;
			case 1: // NE  : -Z then +X
				g.text(font, dn, rhs, zLine, cfg.negCoordColor, true);
				g.text(font, up, rhs, xLine, cfg.posCoordColor, true); break;
			case 2: // E   : +X, double
				g.text(font, up + up, rhs, xLine, cfg.posCoordColor, true); break;
			case 3: // SE  : +X then +Z
				g.text(font, up, rhs, xLine, cfg.posCoordColor, true);
				g.text(font, up, rhs, zLine, cfg.posCoordColor, true); break;
			case 4: // S   : +Z, double
				g.text(font, up + up, rhs, zLine, cfg.posCoordColor, true); break;
			case 5: // SW  : +Z then -X
				g.text(font, up, rhs, zLine, cfg.posCoordColor, true);
				g.text(font, dn, rhs, xLine, cfg.negCoordColor, true); break;
			case 6: // W   : -X, double
				g.text(font, dn + dn, rhs, xLine, cfg.negCoordColor, true); break;
			case 7: // NW  : -X then -Z
				g.text(font, dn, rhs, xLine, cfg.negCoordColor, true);
				g.text(font, dn, rhs, zLine, cfg.negCoordColor, true); break;
		}
	}

	/** Map a yaw (degrees, 0 = +z / south) to a 0-7 index into {@link #CARDINALS}. */
	private static int cardinal(float yaw) {
		// Example: yaw 0 gives 180 + 22.5 = 202.5, / 45 = 4.5, floor 4 = "S"; yaw 90 gives 292.5,
		// floor 6 = "W".
		double p = Mth.wrapDegrees(yaw) + 180.0;  // 0..360
		p += 22.5;                                 // centre each 45 deg wedge on its compass point
		// Folds the values from 360 up to 382.5 (headings of 337.5 and above) back to "N", keeping
		// the index within 0..7 for CARDINALS.
		p %= 360.0;
		p /= 45.0;
		return Mth.floor(p);
	}
}
