package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's entry base: one row of the settings screen, with its value and save callback. */
public abstract class AbstractConfigListEntry<T> {
	private final Component fieldName;
	protected Consumer<T> saveCallback;

	protected AbstractConfigListEntry(Component fieldName) {
		this.fieldName = fieldName;
	}

	public abstract T getValue();

	public abstract Optional<T> getDefaultValue();

	/** Whether the value differs from the one the screen opened with; the base knows none. */
	public boolean isEdited() {
		return false;
	}

	public boolean isEditable() {
		return true;
	}

	public Component getDisplayedFieldName() {
		return fieldName;
	}

	public int getPreferredTextColor() {
		return isEditable() ? 0xFFFFFFFF : 0xFFA0A0A0;
	}

	/** Hands the value to the save callback, if there is one. */
	public void save() {
		if (saveCallback != null) saveCallback.accept(getValue());
	}

	public abstract void extractRenderState(GuiGraphicsExtractor g, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta);

	public abstract List<? extends GuiEventListener> children();

	public abstract List<? extends NarratableEntry> narratables();
}
