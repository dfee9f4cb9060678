package net.minecraft.client.gui.components.events;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

/** Stand-in for Minecraft's GUI input interface: each method returns whether it used the input. */
public interface GuiEventListener {
	default boolean isMouseOver(double mouseX, double mouseY) {
		return false;
	}

	default boolean mouseClicked(MouseButtonEvent event) {
		return false;
	}

	default boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		return false;
	}

	default boolean keyPressed(KeyEvent event) {
		return false;
	}

	default boolean charTyped(char c) {
		return false;
	}
}
