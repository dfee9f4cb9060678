package dev.synonia.bastonscoordinates.client;

import dev.synonia.bastonscoordinates.BastonsCoordinates;
import dev.synonia.bastonscoordinates.client.config.BastonsConfig;
import dev.synonia.bastonscoordinates.client.hud.CoordsHud;
import dev.synonia.bastonscoordinates.client.hud.InfoHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.resources.Identifier;

/**
 * Client entry point and HUD registration.
 */
public class BastonsCoordinatesClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Load (and create on first run) config/bastons_coordinates.properties
		// so it's editable right away.
		BastonsConfig.get();

		// Registration order is draw order (HudElementRegistry.addLast): the coordinates panel
		// runs first, so the info element can read CoordsHud.lastBox* and lastVisible from this
		// same frame to stack against the panel when both share a corner.
		// See InfoHud.extractRenderState.
		HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(BastonsCoordinates.MOD_ID, "coords"), new CoordsHud());
		// Must stay after the coords registration. Swapped, InfoHud would read lastBox* and
		// lastVisible left over from the previous frame, and its stacking would lag a frame
		// behind.
		HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(BastonsCoordinates.MOD_ID, "info"), new InfoHud());

		BastonsCoordinates.LOGGER.info("Synonia's Coordinates initialised");
	}
}
