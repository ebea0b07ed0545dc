/*
 * Defines three bag modes, cycled in declaration order by next(), with places() separating storage
 * from the two placing modes. Each mode is saved by its lowercase name in data codecs and sent by
 * its ordinal over the network.
 */
package net.evrevo.betterbuildingtools.item.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Locale;
import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

/** Mode of the bag item. */
public enum BagMode implements StringRepresentable {
	/** Only stores items; does not place. */
	STORAGE,
	/** Places the selected entry. */
	PLACE_SELECTED,
	/** Places a random entry. */
	PLACE_RANDOM;

	public static final Codec<BagMode> CODEC = StringRepresentable.fromEnum(BagMode::values);
	/**
	 * Network ids are ordinals, and an id outside 0..2 decodes to the first constant, STORAGE,
	 * instead of failing.
	 */
	private static final IntFunction<BagMode> BY_ID = ByIdMap.continuous(Enum::ordinal, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
	public static final StreamCodec<ByteBuf, BagMode> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, Enum::ordinal);

	/**
	 * Wraps after the last constant: PLACE_RANDOM (ordinal 2) gives (2 + 1) % 3 = 0, which is
	 * STORAGE.
	 */
	public BagMode next() {
		return values()[(ordinal() + 1) % values().length];
	}

	public boolean places() {
		return this != STORAGE;
	}

	public String lowerName() {
		return name().toLowerCase(Locale.ROOT);
	}

	@Override
	public @NotNull String getSerializedName() {
		return lowerName();
	}
}
