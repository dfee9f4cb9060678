package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's GUI drawing: it draws nothing and records each call as one line of
 * text, such as {@code fill 2 2 92 32 #55555555} or {@code text 3 3 #FFFF8800 "x:"}.
 */
public class GuiGraphicsExtractor {
	private final int width, height;
	private final List<String> lines = new ArrayList<>();

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {
		lines.add(String.format("fill %d %d %d %d #%08X", x0, y0, x1, y1, color));
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		lines.add(String.format("text %d %d #%08X \"%s\"", x, y, color, text));
	}

	/** The form that takes {@code Component.getVisualOrderText()}; drawn with a shadow. */
	public void text(Font font, String text, int x, int y, int color) {
		text(font, text, x, y, color, true);
	}

	/** The recorded calls, in order. */
	public List<String> lines() {
		return lines;
	}
}
