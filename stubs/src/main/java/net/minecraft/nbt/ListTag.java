// Stand-in for Minecraft's list NBT tag.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends ArrayList<Tag> implements Tag {
	public String getStringOr(int index, String fallback) {
		return index >= 0 && index < size() && get(index) instanceof StringTag s ? s.value() : fallback;
	}

	public ListTag copy() {
		ListTag copy = new ListTag();
		forEach(t -> copy.add(t.copy()));
		return copy;
	}
}
