package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Stand-in for Fabric API's HUD registry: keeps the elements in registration order for the stand-in game to draw. */
public final class HudElementRegistry {
	private static final Logger LOGGER = LoggerFactory.getLogger("HudElementRegistry");
	private static final List<HudElement> ELEMENTS = new ArrayList<>();

	private HudElementRegistry() {}

	public static void addLast(Identifier id, HudElement element) {
		ELEMENTS.add(element);
		LOGGER.info("Registered HUD element {}", id);
	}

	/** The registered elements, first registered first, as the game draws them. */
	public static List<HudElement> elements() {
		return ELEMENTS;
	}
}
