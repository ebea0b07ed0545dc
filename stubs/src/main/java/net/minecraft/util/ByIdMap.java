// Stand-in for Minecraft's ByIdMap: id to value lookups for enums.
package net.minecraft.util;

import java.util.function.*;

public final class ByIdMap {
	public enum OutOfBoundsStrategy { ZERO, WRAP, CLAMP }

	private ByIdMap() {}

	/**
	 * toId is ignored here; Minecraft orders values by it.
	 */
	public static <T> IntFunction<T> continuous(ToIntFunction<T> toId, T[] values, OutOfBoundsStrategy strategy) {
		return id -> {
			if (id >= 0 && id < values.length) return values[id];
			return switch (strategy) {
				case ZERO -> values[0];
				case WRAP -> values[Math.floorMod(id, values.length)];
				case CLAMP -> values[id < 0 ? 0 : values.length - 1];
			};
		};
	}
}
