package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Stand-in for Minecraft's player-face drawing: records {@code face X Y SIZE SKIN}. */
public final class PlayerFaceExtractor {
	private PlayerFaceExtractor() {}

	public static void extractRenderState(GuiGraphicsExtractor g, String skin, int x, int y, int size) {
		g.lines().add("face " + x + " " + y + " " + size + " " + skin);
	}
}
