package net.minecraft.client.gui.components;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's slider: value runs 0..1 across the width. A click or drag sets it
 * from the mouse, Left/Right step it by one pixel's worth; each change calls applyValue() then
 * updateMessage(). No input while not active.
 */
public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	@Override
	protected void onClick(double mouseX, double mouseY) {
		setValue((mouseX - x) / (width - 1));
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		if (!active) return false;
		setValue((event.x() - x) / (width - 1));
		return true;
	}

	@Override
	public boolean keyPressed(KeyEvent event) {
		if (!active || (event.key() != 262 && event.key() != 263)) return false;
		setValue(value + (event.key() == 262 ? 1.0 : -1.0) / (width - 1));
		return true;
	}

	private void setValue(double v) {
		double old = value;
		value = Math.max(0.0, Math.min(1.0, v));
		if (value != old) {
			applyValue();
			updateMessage();
		}
	}
}
