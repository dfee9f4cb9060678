package net.minecraft.util;

/** Stand-in for Minecraft's maths helpers that the mod calls. */
public final class Mth {
	private Mth() {}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	/** The same angle within -180 (inclusive) to 180 (exclusive). */
	public static float wrapDegrees(float degrees) {
		float d = degrees % 360.0F;
		if (d >= 180.0F) d -= 360.0F;
		if (d < -180.0F) d += 360.0F;
		return d;
	}
}
