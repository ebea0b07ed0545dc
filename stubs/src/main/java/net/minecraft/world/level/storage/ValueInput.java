// Stand-in for Minecraft's ValueInput: where saved data is read from (an NBT compound here).
package net.minecraft.world.level.storage;

import net.minecraft.nbt.*;

public class ValueInput {
	private final CompoundTag tag;

	public ValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	public int getIntOr(String key, int fallback) {
		return tag.getIntOr(key, fallback);
	}
}
