package net.minecraft.client;

/** Stand-in for Minecraft's frame timing; the mod never reads it. */
public interface DeltaTracker {
}
