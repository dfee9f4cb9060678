package net.minecraft.client.gui;

/** Stand-in for Minecraft's font: every character is 6 pixels wide, as a digit or capital is in the game. */
public class Font {
	public int width(String text) {
		return 6 * text.codePointCount(0, text.length());
	}
}
