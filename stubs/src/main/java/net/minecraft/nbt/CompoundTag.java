// Stand-in for Minecraft's compound NBT tag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	final Map<String, Tag> tags = new LinkedHashMap<>();

	public boolean contains(String key) {
		return tags.containsKey(key);
	}

	public Tag get(String key) {
		return tags.get(key);
	}

	public Set<String> keySet() {
		return tags.keySet();
	}

	public boolean isEmpty() {
		return tags.isEmpty();
	}

	public void put(String key, Tag tag) {
		tags.put(key, tag);
	}

	public void putInt(String key, int value) {
		tags.put(key, new NumericTag(value));
	}

	public void putString(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}

	public void remove(String key) {
		tags.remove(key);
	}

	public int getIntOr(String key, int fallback) {
		// intValue truncates, so a stored -3.7 gives -3 here; Minecraft's double tag floors it to
		// -4.
		return tags.get(key) instanceof NumericTag n ? n.value().intValue() : fallback;
	}

	public String getStringOr(String key, String fallback) {
		return tags.get(key) instanceof StringTag s ? s.value() : fallback;
	}

	public ListTag getListOrEmpty(String key) {
		return tags.get(key) instanceof ListTag l ? l : new ListTag();
	}

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		return tags.toString();
	}
}
