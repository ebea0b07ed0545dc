// Stand-in for Minecraft's Stats: counted statistics per item.
package net.minecraft.stats;

import net.minecraft.world.item.*;

public final class Stats {
	public static final StatType<Item> ITEM_PICKED_UP = new StatType<>("picked_up");

	private Stats() {}

	public record StatType<T>(String name) {
		public Stat<T> get(T value) {
			return new Stat<>(this, value);
		}
	}

	public record Stat<T>(StatType<T> type, T value) {}
}
