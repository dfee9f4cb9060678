package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint: the stand-in game's modmenu command asks it for the settings screen. */
public interface ModMenuApi {
	ConfigScreenFactory<?> getModConfigScreenFactory();
}
