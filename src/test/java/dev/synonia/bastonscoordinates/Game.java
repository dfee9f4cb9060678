package dev.synonia.bastonscoordinates;

import dev.synonia.bastonscoordinates.client.config.BastonsConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** Starts the stand-in game once, as its main class does, and types commands into it. */
final class Game {
	static final Path SETTINGS = Path.of("config", "bastons_coordinates.properties");
	/** The settings file as the first start wrote it. */
	static final String FIRST_RUN;

	static {
		try {
			Files.deleteIfExists(SETTINGS);
			Main.start();
			FIRST_RUN = Files.readString(SETTINGS);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Game() {}

	/** Runs the commands in order and returns all they printed. */
	static List<String> run(String... commands) {
		List<String> out = new ArrayList<>();
		for (String c : commands) out.addAll(Minecraft.getInstance().command(c));
		return out;
	}

	/** Writes the settings file by hand, then has the mod read it afresh as at a new start. */
	static void settings(String... lines) {
		try {
			Files.write(SETTINGS, List.of(lines));
			Field instance = BastonsConfig.class.getDeclaredField("INSTANCE");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		BastonsConfig.get();
	}

	static String settingsFile() {
		try {
			return Files.readString(SETTINGS);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
