/*
 * Keeps the value being edited next to the value the entry opened with, so isEdited compares the
 * two while Reset only restores the builder's default. The constructor decides how the inner Field
 * widget changes the value: by stepping through options, by slider position, or by typed text and
 * Backspace.
 */
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's built-in entries, one class for the four kinds: with options, a
 * click steps to the next option (a toggle steps between false and true); an Integer without
 * options is a slider whose click or drag sets min..max; a String is a text field that takes
 * typed text and Backspace. The Reset button restores the builder's default.
 */
@SuppressWarnings("unchecked")
public class FieldListEntry<T> extends TooltipListEntry<T> {
	private final T original, defaultValue;
	private final T[] options;
	private final int min, max;
	private final boolean slider, text;
	private T value;
	private final Field field = new Field();
	private final Button reset;

	public FieldListEntry(Component fieldName, T value, T defaultValue, T[] options, int min, int max, Component[] tooltip, Consumer<T> saveConsumer) {
		super(fieldName, () -> Optional.ofNullable(tooltip), false);
		this.original = value;
		this.value = value;
		this.defaultValue = defaultValue;
		this.reset = new Button(46, Component.literal("Reset"), () -> this.value = defaultValue);
		this.options = options;
		this.min = min;
		this.max = max;
		this.slider = options == null && value instanceof Integer;
		this.text = options == null && value instanceof String;
		this.saveCallback = saveConsumer;
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public Optional<T> getDefaultValue() {
		return Optional.ofNullable(defaultValue);
	}

	@Override
	public boolean isEdited() {
		return !Objects.equals(value, original);
	}

	@Override
	public List<AbstractWidget> children() {
		return List.of(field, reset);
	}

	@Override
	public List<AbstractWidget> narratables() {
		return children();
	}

	/** The label on the left; the value's widget and Reset in the row's right-hand 150px. */
	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
		super.extractRenderState(g, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
		g.text(Minecraft.getInstance().font, getDisplayedFieldName().getVisualOrderText(), x, y + 6, getPreferredTextColor());
		field.setX(x + entryWidth - 150);
		field.setY(y);
		field.setMessage(Component.literal(String.valueOf(value)));
		field.active = isEditable();
		reset.setX(x + entryWidth - 46);
		reset.setY(y);
		reset.active = isEditable() && defaultValue != null && !defaultValue.equals(value);
		field.extractRenderState(g, mouseX, mouseY, delta);
		reset.extractRenderState(g, mouseX, mouseY, delta);
	}

	private class Field extends AbstractWidget {
		Field() {
			super(0, 0, 100, 20, Component.literal(""));
		}

		@Override
		protected void onClick(double mouseX, double mouseY) {
			if (options != null) value = options[(Arrays.asList(options).indexOf(value) + 1) % options.length];
			else if (slider) slide(mouseX);
		}

		@Override
		public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
			if (!active || !slider) return false;
			slide(event.x());
			return true;
		}

		@Override
		public boolean keyPressed(KeyEvent event) {
			if (!active || !text || event.key() != 259 || ((String) value).isEmpty()) return false;
			value = (T) ((String) value).substring(0, ((String) value).length() - 1);
			return true;
		}

		@Override
		public boolean charTyped(char c) {
			if (!active || !text) return false;
			value = (T) (value + String.valueOf(c));
			return true;
		}

		private void slide(double mouseX) {
			double t = Math.max(0.0, Math.min(1.0, (mouseX - x) / (width - 1)));
			value = (T) Integer.valueOf((int) Math.round(min + t * (max - min)));
		}
	}
}
