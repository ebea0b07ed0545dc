// Stand-in for Minecraft's Mth maths helpers.
package net.minecraft.util;

public final class Mth {
	private Mth() {}

	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	public static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}
}
