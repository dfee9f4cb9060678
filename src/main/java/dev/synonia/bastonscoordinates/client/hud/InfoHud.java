package dev.synonia.bastonscoordinates.client.hud;

import dev.synonia.bastonscoordinates.client.config.BastonsConfig;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/**
 * The small info line (mode 1 = FPS). Mode 0 draws nothing. Hidden when F3 is open.
 *
 * Position comes from cfg.infoLocation (5 regions), sized from the FPS string's own width so
 * the box stays anchored to its edge whatever the digit count. When the coordinates panel was
 * drawn this frame in the same corner, the box stacks against the panel's saved
 * {@link CoordsHud#lastBoxLeft} etc. instead, separated by cfg.infoGap. The background is a
 * toggle (cfg.shadedInfo, default on).
 */
public final class InfoHud implements HudElement {
	@Override
	public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker delta) {
		BastonsConfig cfg = BastonsConfig.get();
		if (cfg.infoMode <= 0) return; // 0 = off

		Minecraft mc = Minecraft.getInstance();
		if (mc.getDebugOverlay().showDebugScreen()) return;

		LocalPlayer p = mc.player;
		ClientLevel level = mc.level;
		if (p == null || level == null) return;

		Font font = mc.font;
		int screenW = g.guiWidth();
		int screenH = g.guiHeight();

		String text = mc.getFps() + " FPS";

		int textW = font.width(text);
		// Background is the text width plus 6px padding on each side, and one line tall.
		int boxW = 6 + textW + 6;
		int boxH = 11;

		// CoordsHud renders before this element in the same frame's ordered hud-element pass,
		// so its saved box is already this frame's.
		boolean sameCornerTL = CoordsHud.lastVisible && cfg.coordsLocation == 0 && cfg.infoLocation == 0;
		boolean sameCornerTR = CoordsHud.lastVisible && cfg.coordsLocation == 1 && cfg.infoLocation == 2;
		boolean sameCornerBR = CoordsHud.lastVisible && cfg.coordsLocation == 2 && cfg.infoLocation == 3;

		int boxL, boxR, boxT, boxB;
		// In the same corner: below the coords panel for a top corner, above it for the bottom
		// corner, flush or pushed out by cfg.infoGap.
		if (sameCornerTL) {
			// Top-left aligns left edges; the right-hand cases align right edges instead, so a
			// narrower info box sits against the screen side.
			boxL = CoordsHud.lastBoxLeft; boxR = boxL + boxW; boxT = CoordsHud.lastBoxBottom + 1 + cfg.infoGap; boxB = boxT + boxH;
		} else if (sameCornerTR) {
			boxR = CoordsHud.lastBoxRight; boxL = boxR - boxW; boxT = CoordsHud.lastBoxBottom + 1 + cfg.infoGap; boxB = boxT + boxH;
		} else if (sameCornerBR) {
			// The bottom corner stacks upward: the box ends 1px plus infoGap above the panel's
			// top.
			boxR = CoordsHud.lastBoxRight; boxL = boxR - boxW; boxB = CoordsHud.lastBoxTop - 1 - cfg.infoGap; boxT = boxB - boxH;
		} else {
			// Anchored 1px off each screen edge, or on the centre column, by the box's full
			// width so the opposite edge stays on screen.
			switch (cfg.infoLocation) {
				case 0: boxR = boxW + 1; boxB = boxH + 1; break; // top left
				// Centred with integer halves, e.g. screenW 427 and boxW 41: boxR = 213 + 20 = 233
				// and boxL = 192.
				case 1: boxR = screenW / 2 + boxW / 2; boxB = boxH + 1; break;
				case 3: boxR = screenW - 1; boxB = screenH - 1; break;
				case 4: boxR = boxW + 1; boxB = screenH - 1; break;
				default: boxR = screenW - 1; boxB = boxH + 1; break; // top right
			}
			boxL = boxR - boxW;
			boxT = boxB - boxH;
		}

		if (cfg.shadedInfo) {
			g.fill(boxL, boxT, boxR, boxB, cfg.rectColor);
		}

		// 6px left inset, 1px down from the rect top.
		g.text(font, text, boxL + 6, boxT + 1, cfg.fpsColor, true);
	}
}
