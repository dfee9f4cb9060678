package net.minecraft.client.input;

/** Stand-in for Minecraft's mouse button event: where the mouse is, in GUI pixels. */
public record MouseButtonEvent(double x, double y) {
}
