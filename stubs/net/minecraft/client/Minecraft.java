/*
 * Fps, window size, the F3 toggle and the player come from typed commands, not from measured
 * frames, a window or a server; a frame records each HUD element, then the open screen.
 */
package net.minecraft.client;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/**
 * Stand-in for the Minecraft client: no window and no renderer. Its loop, run(), reads typed
 * commands, one a line, and a frame prints the recorded draw calls.
 */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public ClientLevel level;
	public final Font font = new Font();
	public Screen screen;
	private final DebugOverlay debugOverlay = new DebugOverlay();
	private int fps = 60;
	private int width = 427, height = 240;
	private double mouseX, mouseY;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public int getFps() {
		return fps;
	}

	public DebugOverlay getDebugOverlay() {
		return debugOverlay;
	}

	/**
	 * Only copies the size onto the screen; the real client also calls removed() on the old screen
	 * and init() on the new one, which this stub never does.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.width = width;
			screen.height = height;
		}
	}

	/** The game's loop: runs the commands typed on standard input until quit or the end of input. */
	public void run() {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		try {
			for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
				command(line).forEach(System.out::println);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Runs one typed command and returns what it prints. */
	public List<String> command(String line) {
		String[] a = line.trim().split("\\s+");
		List<String> out = new ArrayList<>();
		try {
			switch (a[0]) {
				case "" -> { }
				case "join" -> {
					player = new LocalPlayer(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Float.parseFloat(a[4]));
					level = new ClientLevel();
				}
				case "size" -> {
					width = Integer.parseInt(a[1]);
					height = Integer.parseInt(a[2]);
					setScreen(screen);
				}
				case "fps" -> fps = Integer.parseInt(a[1]);
				case "f3" -> debugOverlay.show = !debugOverlay.show;
				case "frame" -> {
					GuiGraphicsExtractor g = new GuiGraphicsExtractor(width, height);
					DeltaTracker delta = new DeltaTracker() {};
					for (HudElement e : HudElementRegistry.elements()) e.extractRenderState(g, delta);
					if (screen != null) screen.extractRenderState(g, (int) mouseX, (int) mouseY, 0.0F);
					out.add("-- frame: " + g.lines().size() + " draw calls");
					out.addAll(g.lines());
				}
				// Mod Menu's part: the config button of the first mod that offers a screen.
				case "modmenu" -> {
					List<ModMenuApi> apis = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
					if (apis.isEmpty()) out.add("no mod offers a settings screen");
					else setScreen(apis.get(0).getModConfigScreenFactory().create(screen));
				}
				case "move", "click", "drag" -> {
					double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
					double dx = x - mouseX, dy = y - mouseY;
					mouseX = x;
					mouseY = y;
					if (screen == null || a[0].equals("move")) break;
					MouseButtonEvent event = new MouseButtonEvent(x, y);
					if (a[0].equals("click")) screen.mouseClicked(event);
					else screen.mouseDragged(event, dx, dy);
				}
				case "key" -> {
					if (screen != null) screen.keyPressed(new KeyEvent(Integer.parseInt(a[1])));
				}
				case "type" -> {
					String text = line.trim().substring(4).trim();
					for (char c : text.toCharArray()) if (screen != null) screen.charTyped(c);
				}
				default -> out.add("unknown command: " + a[0]);
			}
		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			out.add("bad command: " + line.trim());
		}
		return out;
	}

	/** Stand-in for the debug screen (F3). */
	public static class DebugOverlay {
		private boolean show;

		public boolean showDebugScreen() {
			return show;
		}
	}
}
