/*
 * Checks what the first start of the test game leaves behind and how the mod is wired into it. The
 * first test reads the defaults file that Game captured before any test changed it, then checks
 * the HUD registry. The second follows fabric.mod.json to the mixin config and on to the mixin
 * class, then checks the method that its injection names.
 */
package dev.synonia.bastonscoordinates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.synonia.bastonscoordinates.client.hud.CoordsHud;
import dev.synonia.bastonscoordinates.client.hud.InfoHud;
import dev.synonia.bastonscoordinates.client.mixin.BastonsCoordinatesClientMixin;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class HostTest {
	@Test
	void startWritesDefaultsAndRegistersCoordsThenInfo() {
		// This is taken from Game's static start, so later Game.settings calls in other tests
		// cannot have changed it.
		String first = Game.FIRST_RUN;
		for (String line : List.of("coords.visible=true", "coords.location=0", "coords.panel.minWidth=90", "info.mode=1",
				"coords.chars.increase=+", "color.title=oldgold", "color.background=\\#55555555")) {
			assertTrue(first.contains(line), line);
		}
		// The list comparison also checks order, so the coordinates element must be registered
		// before the info element.
		assertEquals(List.of(CoordsHud.class, InfoHud.class),
			HudElementRegistry.elements().stream().map(Object::getClass).toList());
	}

	@Test
	void mixinIsNamedByTheModAndTargetsTheGameLoop() throws Exception {
		JsonObject mod = json("/fabric.mod.json");
		String config = mod.getAsJsonArray("mixins").get(0).getAsString();
		JsonObject mixins = json("/" + config);
		// The mixin config's package plus its first client entry must give the mixin class's full
		// name.
		String name = mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString();
		assertEquals(BastonsCoordinatesClientMixin.class.getName(), name);

		// @Mixin(Minecraft.class) is kept in the class file only; @Inject names the method there.
		String target = BastonsCoordinatesClientMixin.class.getDeclaredMethod("init", CallbackInfo.class)
			.getAnnotation(Inject.class).method()[0];
		// getMethod with no parameter types means the named target must be a public method that
		// takes no arguments.
		assertEquals(void.class, Minecraft.class.getMethod(target).getReturnType());
	}

	private static JsonObject json(String resource) throws Exception {
		try (InputStreamReader r = new InputStreamReader(HostTest.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		}
	}
}
