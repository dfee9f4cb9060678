package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft's client world: only its presence matters to the mod. */
public class ClientLevel {
}
