/*
 * build() hands the stored values unchanged to one FieldListEntry; Cloth Config uses a separate
 * builder class per entry type.
 */
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.FieldListEntry;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's entry builders: one generic builder for toggles, selectors, int sliders and text fields. */
public class FieldBuilder<T> {
	private final Component fieldName;
	private final T value;
	private final T[] options;
	private final int min, max;
	private T defaultValue;
	private Component[] tooltip;
	private Consumer<T> saveConsumer;

	public FieldBuilder(Component fieldName, T value, T[] options, int min, int max) {
		this.fieldName = fieldName;
		this.value = value;
		this.options = options;
		this.min = min;
		this.max = max;
	}

	public FieldBuilder<T> setDefaultValue(T defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public FieldBuilder<T> setTooltip(Component... tooltip) {
		this.tooltip = tooltip;
		return this;
	}

	public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public FieldListEntry<T> build() {
		return new FieldListEntry<>(fieldName, value, defaultValue, options, min, max, tooltip, saveConsumer);
	}
}
