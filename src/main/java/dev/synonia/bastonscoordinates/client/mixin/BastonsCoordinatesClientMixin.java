/*
 * Mixin into the Minecraft client class that injects a callback at the head of its run method; the
 * callback body performs no work.
 */
package dev.synonia.bastonscoordinates.client.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class BastonsCoordinatesClientMixin {

	@Inject(at = @At("HEAD"), method = "run")
	private void init(CallbackInfo info) {
		// Intentionally empty.
	}
}
