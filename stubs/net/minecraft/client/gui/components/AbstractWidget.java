/*
 * mouseClicked fires onClick whenever the widget is active, wherever the pointer is; Minecraft's
 * widget also requires it to be visible, a valid button and the pointer inside the box.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's widget base: a box with its message, which takes clicks while active. */
public abstract class AbstractWidget implements GuiEventListener, NarratableEntry {
	protected int x, y, width, height;
	private Component message;
	public boolean active = true;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event) {
		if (!active) return false;
		onClick(event.x(), event.y());
		return true;
	}

	protected void onClick(double mouseX, double mouseY) {
	}

	/** The box, then the message centred on it; grey while not active. */
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
		Font font = Minecraft.getInstance().font;
		String text = message.getString();
		g.fill(x, y, x + width, y + height, active ? 0xFF404040 : 0xFF202020);
		g.text(font, text, x + (width - font.width(text)) / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0, true);
	}
}
