// Stand-in for Minecraft's Direction and Direction.Axis.
package net.minecraft.core;

import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.phys.*;

public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z),
	SOUTH(0, 0, 1, Axis.Z), WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

	private final int x, y, z;
	private final Axis axis;

	Direction(int x, int y, int z, Axis axis) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.axis = axis;
	}

	public int getStepX() { return x; }

	public int getStepY() { return y; }

	public int getStepZ() { return z; }

	public Axis getAxis() { return axis; }

	public Direction getOpposite() {
		return values()[ordinal() ^ 1];
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public String getSerializedName() {
		return getName();
	}

	public static Direction getApproximateNearest(Vec3 v) {
		// A zero vector gives DOWN here, since every dot ties at zero; Minecraft starts from
		// Float.MIN_VALUE and returns NORTH.
		Direction best = NORTH;
		double bestDot = -Double.MAX_VALUE;
		for (Direction d : values()) {
			double dot = v.x * d.x + v.y * d.y + v.z * d.z;
			if (dot > bestDot) {
				bestDot = dot;
				best = d;
			}
		}
		return best;
	}

	public enum Axis implements StringRepresentable {
		X, Y, Z;

		public String getName() {
			return name().toLowerCase(Locale.ROOT);
		}

		public String getSerializedName() {
			return getName();
		}

		public int choose(int x, int y, int z) {
			return this == X ? x : this == Y ? y : z;
		}

		public double choose(double x, double y, double z) {
			return this == X ? x : this == Y ? y : z;
		}
	}
}
