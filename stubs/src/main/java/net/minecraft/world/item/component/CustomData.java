// Stand-in for Minecraft's CustomData: a stack component holding free-form NBT.
package net.minecraft.world.item.component;

import com.mojang.serialization.*;
import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public final class CustomData {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());
	/**
	 * Encodes only through NbtOps and decodes only a CompoundTag, unlike Minecraft, whose codec
	 * also works with JSON and accepts an SNBT string.
	 */
	public static final Codec<CustomData> CODEC = Codec.of(new Codec.Encoder<>() {
		public <T> DataResult<T> encode(com.mojang.serialization.DynamicOps<T> ops, CustomData value) {
			return ops == (Object) NbtOps.INSTANCE ? DataResult.success(cast(value.tag.copy())) : DataResult.error(() -> "NBT only");
		}
	}, new Codec.Decoder<>() {
		public <T> DataResult<CustomData> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
			return input instanceof CompoundTag tag ? DataResult.success(new CustomData(tag.copy())) : DataResult.error(() -> "Not a compound");
		}
	});

	private final CompoundTag tag;

	private CustomData(CompoundTag tag) {
		this.tag = tag;
	}

	@SuppressWarnings("unchecked")
	private static <T> T cast(Tag tag) {
		return (T) tag;
	}

	public static CustomData of(CompoundTag tag) {
		return new CustomData(tag.copy());
	}

	public CompoundTag copyTag() {
		return tag.copy();
	}

	public boolean isEmpty() {
		return tag.isEmpty();
	}

	public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
		CompoundTag tag = stack.getOrDefault(type, EMPTY).copyTag();
		updater.accept(tag);
		stack.set(type, tag.isEmpty() ? null : of(tag));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CustomData c && c.tag.equals(tag);
	}

	@Override
	public int hashCode() {
		return tag.hashCode();
	}
}
