// Stand-in for Minecraft's NbtOps: codecs read and write NBT tags through it.
package net.minecraft.nbt;

import com.mojang.serialization.*;
import java.util.*;

public final class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	public Tag createNumeric(Number value) {
		// Keeps the boxed number as given, so ints stay ints; Minecraft's createNumeric stores
		// every number as a double tag.
		return new NumericTag(value);
	}

	public Tag createString(String value) {
		return StringTag.valueOf(value);
	}

	public Tag createList(List<Tag> values) {
		ListTag list = new ListTag();
		list.addAll(values);
		return list;
	}

	public Tag createMap(Map<String, Tag> values) {
		CompoundTag tag = new CompoundTag();
		values.forEach(tag::put);
		return tag;
	}

	public DataResult<Number> getNumberValue(Tag input) {
		return input instanceof NumericTag n ? DataResult.success(n.value()) : DataResult.error(() -> "Not a number: " + input);
	}

	public DataResult<String> getStringValue(Tag input) {
		return input instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + input);
	}

	public DataResult<List<Tag>> getList(Tag input) {
		return input instanceof ListTag l ? DataResult.success(l) : DataResult.error(() -> "Not a list: " + input);
	}

	public DataResult<Map<String, Tag>> getMap(Tag input) {
		return input instanceof CompoundTag c ? DataResult.success(new LinkedHashMap<>(c.tags)) : DataResult.error(() -> "Not a compound: " + input);
	}
}
