package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's screen builder: collects the categories and builds a {@link ClothConfigScreen}. */
public class ConfigBuilder {
	Screen parent;
	Component title = Component.literal("");
	Runnable savingRunnable = () -> { };
	final List<ConfigCategory> categories = new ArrayList<>();

	public static ConfigBuilder create() {
		return new ConfigBuilder();
	}

	public ConfigBuilder setParentScreen(Screen parent) {
		this.parent = parent;
		return this;
	}

	public ConfigBuilder setTitle(Component title) {
		this.title = title;
		return this;
	}

	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
		this.savingRunnable = savingRunnable;
		return this;
	}

	public ConfigEntryBuilder entryBuilder() {
		return new ConfigEntryBuilder();
	}

	/** The category with this title, made and added last if there is none yet. */
	public ConfigCategory getOrCreateCategory(Component title) {
		for (ConfigCategory c : categories) {
			if (c.title.getString().equals(title.getString())) return c;
		}
		ConfigCategory c = new ConfigCategory(title);
		categories.add(c);
		return c;
	}

	public Screen build() {
		return new ClothConfigScreen(this);
	}
}
