/*
 * Builds the mod's Cloth Config screen from the live BastonsConfig singleton. Each entry starts
 * from a current config field and has a save consumer that writes the edited value back into that
 * same object. Once Cloth has applied the consumers, the saving runnable calls cfg.save to persist
 * the result. Small helpers build toggles, index-backed dropdowns and colour entries. Two custom
 * entry types handle the paired X/Y offset and the per-channel colour sliders.
 */
package dev.synonia.bastonscoordinates.client.modmenu;

import dev.synonia.bastonscoordinates.client.config.BastonsConfig;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Cloth Config screen mounted via Mod Menu's config button. Each entry's save consumer
 * writes into the live {@link BastonsConfig}; the builder's {@code savingRunnable} then
 * saves the config.
 */
public final class ConfigScreenBuilder {

	/**
	 * Holds only static members, so it is never instantiated.
	 */
	private ConfigScreenBuilder() {}

	public static Screen build(Screen parent) {
		// Every save consumer below captures this one instance, so edits land directly on the
		// shared config rather than on a copy.
		BastonsConfig cfg = BastonsConfig.get();
		ConfigBuilder b = ConfigBuilder.create()
			.setParentScreen(parent)
			.setTitle(Component.translatable("bastons_coordinates.config.title"))
			.setSavingRunnable(cfg::save);

		ConfigEntryBuilder e = b.entryBuilder();

		// ----- Coords category -----
		ConfigCategory coords = b.getOrCreateCategory(Component.translatable("bastons_coordinates.config.category.coords"));
		// The helper takes the current value first and the reset default second; here the reset
		// default is on.
		coords.addEntry(toggle(e, "bastons_coordinates.config.coords.visible",
			cfg.coordsVisible, true, v -> cfg.coordsVisible = v));
		coords.addEntry(toggle(e, "bastons_coordinates.config.coords.show.compass",
			cfg.showCompass, true, v -> cfg.showCompass = v));
		coords.addEntry(toggle(e, "bastons_coordinates.config.coords.show.arrows",
			cfg.showArrows, true, v -> cfg.showArrows = v));
		coords.addEntry(toggle(e, "bastons_coordinates.config.coords.show.localTime",
			cfg.showLocalTime, false, v -> cfg.showLocalTime = v));
		coords.addEntry(toggle(e, "bastons_coordinates.config.coords.show.seconds",
			cfg.showSeconds, false, v -> cfg.showSeconds = v));
		coords.addEntry(toggle(e, "bastons_coordinates.config.coords.show.playerHead",
			cfg.showPlayerHead, true, v -> cfg.showPlayerHead = v));
		// The config stores the chosen position as an index into COORD_LOCATIONS, with index 0
		// ("Top Left") as the reset default.
		coords.addEntry(stringDropdown(e, "bastons_coordinates.config.coords.location",
			COORD_LOCATIONS, cfg.coordsLocation, 0, v -> cfg.coordsLocation = v));
		// Arguments in order: current X and Y, reset defaults (1, 1), then the slider range 0 to
		// 100. Each axis is saved through its own setter.
		coords.addEntry(new XYOffsetEntry(
			Component.translatable("bastons_coordinates.config.coords.offset"),
			cfg.coordsOffsetX, cfg.coordsOffsetY, 1, 1, 0, 100,
			v -> cfg.coordsOffsetX = v,
			v -> cfg.coordsOffsetY = v
		));
		// Slider range is 40 to 200 px, with a reset default of 90.
		coords.addEntry(e.startIntSlider(
				Component.translatable("bastons_coordinates.config.coords.panel.minWidth"),
				cfg.panelMinWidth, 40, 200)
			.setDefaultValue(90)
			.setTooltip(Component.literal("Floor for the coord panel width (px). Box still grows past this when content needs more room."))
			.setSaveConsumer(v -> cfg.panelMinWidth = v)
			.build());
		coords.addEntry(e.startBooleanToggle(Component.translatable("bastons_coordinates.config.coords.shade"), cfg.shadedCoords)
			.setDefaultValue(true)
			.setSaveConsumer(v -> cfg.shadedCoords = v)
			.build());
		// Keeps only the first character, so "abc" is stored as "a". A null or empty field falls
		// back to "+".
		coords.addEntry(e.startStrField(Component.translatable("bastons_coordinates.config.coords.chevron_up"), cfg.chevronUp)
			.setDefaultValue("+")
			.setSaveConsumer(v -> cfg.chevronUp = (v == null || v.isEmpty()) ? "+" : v.substring(0, 1))
			.build());
		coords.addEntry(e.startStrField(Component.translatable("bastons_coordinates.config.coords.chevron_down"), cfg.chevronDown)
			.setDefaultValue("-")
			.setSaveConsumer(v -> cfg.chevronDown = (v == null || v.isEmpty()) ? "-" : v.substring(0, 1))
			.build());

		// ----- Info category -----
		ConfigCategory info = b.getOrCreateCategory(Component.translatable("bastons_coordinates.config.category.info"));
		// The int infoMode is shown as a toggle that is on for any value above 0. Saving through
		// this toggle writes only 1 or 0.
		info.addEntry(e.startBooleanToggle(Component.translatable("bastons_coordinates.config.info.show_fps"), cfg.infoMode > 0)
			.setDefaultValue(true)
			.setSaveConsumer(v -> cfg.infoMode = v ? 1 : 0)
			.build());
		// Uses the same index scheme as the coords location, but indexes INFO_LOCATIONS.
		info.addEntry(stringDropdown(e, "bastons_coordinates.config.info.location",
			INFO_LOCATIONS, cfg.infoLocation, 0, v -> cfg.infoLocation = v));
		info.addEntry(e.startIntSlider(
				Component.translatable("bastons_coordinates.config.info.gap"),
				cfg.infoGap, 0, 50)
			.setDefaultValue(0)
			.setTooltip(Component.literal("Pixels between the coords panel and the FPS panel when they share a corner."))
			.setSaveConsumer(v -> cfg.infoGap = v)
			.build());
		info.addEntry(e.startBooleanToggle(Component.translatable("bastons_coordinates.config.info.shade"), cfg.shadedInfo)
			.setDefaultValue(true)
			.setSaveConsumer(v -> cfg.shadedInfo = v)
			.build());

		// ----- Colours category -----
		ConfigCategory col = b.getOrCreateCategory(Component.translatable("bastons_coordinates.config.category.colors"));
		// The RGB entries force alpha to 0xFF, so each of these colours is saved as opaque.
		col.addEntry(rgbColor(e, "bastons_coordinates.config.color.title",     cfg.titleColor,    0xFFFF8800, v -> cfg.titleColor = v));
		col.addEntry(rgbColor(e, "bastons_coordinates.config.color.posCoord",  cfg.posCoordColor, 0xFF55FFFF, v -> cfg.posCoordColor = v));
		col.addEntry(rgbColor(e, "bastons_coordinates.config.color.negCoord",  cfg.negCoordColor, 0xFFCCFFFF, v -> cfg.negCoordColor = v));
		col.addEntry(rgbColor(e, "bastons_coordinates.config.color.compass",   cfg.compassColor,  0xFFFF8800, v -> cfg.compassColor = v));
		col.addEntry(rgbColor(e, "bastons_coordinates.config.color.chevron",   cfg.chevronColor,  0xFF55FFFF, v -> cfg.chevronColor = v));
		col.addEntry(rgbColor(e, "bastons_coordinates.config.color.time",      cfg.timeColor,     0xFFAAAAAA, v -> cfg.timeColor = v));
		col.addEntry(rgbColor(e, "bastons_coordinates.config.color.fps",       cfg.fpsColor,      0xFF55FFFF, v -> cfg.fpsColor = v));
		// The background is the only colour that keeps its alpha channel. The default 0x55555555
		// is therefore translucent.
		col.addEntry(rgbaColor(e, "bastons_coordinates.config.color.background", cfg.rectColor,   0x55555555, v -> cfg.rectColor = v));

		return b.build();
	}

	/**
	 * The position in each list is the value stored in the config. Reordering or inserting entries
	 * changes what existing saved indices mean.
	 */
	private static final List<String> COORD_LOCATIONS = List.of("Top Left", "Top Right", "Bottom Right");
	private static final List<String> INFO_LOCATIONS = List.of("Top Left", "Top Centre", "Top Right", "Bottom Right", "Bottom Left");

	private static AbstractConfigListEntry<?> toggle(ConfigEntryBuilder e, String labelKey, boolean current, boolean defaultValue, Consumer<Boolean> setter) {
		return e.startBooleanToggle(Component.translatable(labelKey), current)
			.setDefaultValue(defaultValue)
			.setSaveConsumer(setter)
			.build();
	}

	/**
	 * Turns an int config field into a string selector and maps the chosen label back to its index
	 * when saving.
	 */
	private static AbstractConfigListEntry<?> stringDropdown(ConfigEntryBuilder e, String labelKey, List<String> options, int currentIndex, int defaultIndex, IntConsumer setter) {
		// Out-of-range indices are clamped into the list. With three options, 5 shows "Bottom
		// Right" and -1 shows "Top Left".
		String current = options.get(Math.min(Math.max(currentIndex, 0), options.size() - 1));
		String def = options.get(Math.min(Math.max(defaultIndex, 0), options.size() - 1));
		// On save, indexOf returns -1 for a label not in the list; Math.max turns that into 0.
		return e.startSelector(Component.translatable(labelKey), options.toArray(new String[0]), current)
			.setDefaultValue(def)
			.setSaveConsumer(v -> setter.accept(Math.max(0, options.indexOf(v))))
			.build();
	}

	/**
	 * Colour entry built from 0–255 channel sliders next to a live swatch.
	 */
	private static AbstractConfigListEntry<?> rgbColor(ConfigEntryBuilder e, String labelKey, int current, int defaultColor, IntConsumer setter) {
		// The lambda adapts the IntConsumer setter to the Consumer<Integer> the entry expects,
		// unboxing each value.
		return new RgbSliderEntry(Component.translatable(labelKey), current, defaultColor, false, v -> setter.accept(v));
	}

	private static AbstractConfigListEntry<?> rgbaColor(ConfigEntryBuilder e, String labelKey, int current, int defaultColor, IntConsumer setter) {
		return new RgbSliderEntry(Component.translatable(labelKey), current, defaultColor, true, v -> setter.accept(v));
	}

}
