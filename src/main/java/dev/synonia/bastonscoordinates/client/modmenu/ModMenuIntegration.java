/*
 * Registers with Mod Menu a config screen factory whose screens come from
 * ConfigScreenBuilder.build.
 */
package dev.synonia.bastonscoordinates.client.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return ConfigScreenBuilder::build;
	}
}
