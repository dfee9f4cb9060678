package net.minecraft.client.player;

/** Stand-in for Minecraft's local player: a position, a heading and a skin name. */
public class LocalPlayer {
	private final double x, y, z;
	private final float yRot;

	public LocalPlayer(double x, double y, double z, float yRot) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	/** Yaw in degrees: 0 faces south (+z), 90 west. */
	public float getYRot() {
		return yRot;
	}

	public String getSkin() {
		return "steve";
	}
}
