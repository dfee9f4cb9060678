package net.minecraft.client.gui.narration;

/** Stand-in for Minecraft's narration marker; the stand-in game narrates nothing. */
public interface NarratableEntry {
}
