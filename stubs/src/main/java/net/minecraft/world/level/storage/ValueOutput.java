// Stand-in for Minecraft's ValueOutput: where saved data is written (an NBT compound here).
package net.minecraft.world.level.storage;

import net.minecraft.nbt.*;

public class ValueOutput {
	private final CompoundTag tag;

	public ValueOutput(CompoundTag tag) {
		this.tag = tag;
	}

	public void putInt(String key, int value) {
		tag.putInt(key, value);
	}
}
