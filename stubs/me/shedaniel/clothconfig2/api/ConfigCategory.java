package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's category: a tab of entries in the order added. */
public class ConfigCategory {
	final Component title;
	final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

	ConfigCategory(Component title) {
		this.title = title;
	}

	public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
		entries.add(entry);
		return this;
	}
}
