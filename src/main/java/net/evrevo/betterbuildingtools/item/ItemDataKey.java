/*
 * Stores and reads one typed value under a fixed key in an item stack's NBT, converting through
 * the record's codec both ways so that reads and writes use the same format.
 */
package net.evrevo.betterbuildingtools.item;

import com.mojang.serialization.Codec;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * Codec-backed NBT accessor for item data.
 */
public record ItemDataKey<T>(String key, Codec<T> codec) {
    public T getOrDefault(ItemStack stack, T fallback) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(key)) return fallback;
        // If the stored value fails to decode, for example because it has the wrong shape, the
        // fallback is returned instead of an error.
        return codec.parse(NbtOps.f_128958_, tag.m_128423_(key))
                .result()
                .orElse(fallback);
    }

    public void set(ItemStack stack, T value) {
        Tag encoded = codec.encodeStart(NbtOps.f_128958_, value)
                .result()
                .orElse(null);
        if (encoded != null) stack.m_41784_().m_128365_(key, encoded);
    }
}
