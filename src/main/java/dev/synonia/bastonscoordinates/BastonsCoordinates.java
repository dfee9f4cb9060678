/*
 * Supplies the mod id and a logger named by it, used by the client code for HUD identifiers and
 * log messages; common startup does nothing.
 */
package dev.synonia.bastonscoordinates;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BastonsCoordinates implements ModInitializer {
	public static final String MOD_ID = "bastons_coordinates";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
	}
}
