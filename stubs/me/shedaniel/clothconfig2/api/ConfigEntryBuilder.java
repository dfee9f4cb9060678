package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's entry factory: the four built-in kinds share one builder and one entry. */
public class ConfigEntryBuilder {
	/** A toggle is a selector over false and true: a click flips it. */
	public FieldBuilder<Boolean> startBooleanToggle(Component fieldName, boolean value) {
		return new FieldBuilder<>(fieldName, value, new Boolean[] {false, true}, 0, 0);
	}

	public FieldBuilder<Integer> startIntSlider(Component fieldName, int value, int min, int max) {
		return new FieldBuilder<>(fieldName, value, null, min, max);
	}

	public FieldBuilder<String> startStrField(Component fieldName, String value) {
		return new FieldBuilder<>(fieldName, value, null, 0, 0);
	}

	public <T> FieldBuilder<T> startSelector(Component fieldName, T[] options, T value) {
		return new FieldBuilder<>(fieldName, value, options, 0, 0);
	}
}
