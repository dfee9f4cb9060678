/*
 * Only assets/<mod id>/lang/en_us.json is loaded, from the classpath; the real game loads the
 * chosen language through resource packs.
 */
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Stand-in game's start, doing the host's part: the mods' main then client entrypoints, their
 * English language files, then the game's loop.
 */
public final class Main {
	private Main() {}

	public static void main(String[] args) throws IOException {
		start();
		Minecraft.getInstance().run();
	}

	public static void start() throws IOException {
		FabricLoader loader = FabricLoader.getInstance();
		for (ModInitializer mod : loader.getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
		for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
		for (String id : loader.getModIds()) {
			try (InputStream in = Main.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
				if (in != null) Component.loadLanguage(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		}
	}
}
