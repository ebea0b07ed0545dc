/*
 * Holds a hammer's six settings as an immutable record and moves them between the record and the
 * item stack's data components. read builds a record from the stack, filling each unset component
 * with its own default, and write stores every field back, so reading right after writing gives
 * the same options. Each of the three enums carries a string codec for saved data and an
 * ordinal-based stream codec for the network. ExtendFaceAction and InventorySupplier read the
 * fields during a stroke.
 */
package net.evrevo.betterbuildingtools.hammer.basics.option;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Locale;
import java.util.function.IntFunction;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.hammer.registry.HammerDataComponents;

import org.jetbrains.annotations.NotNull;

/**
 * The options of one hammer, read from its stack (HammerDataComponents) with defaults for anything
 * unset, and written back the same way.
 */
public record HammerOptions(LOCK lock, DIRECTION direction, MATCH match, int circleDiameter, boolean replace, boolean random) {

    /** Limits the spread to a line or a plane. */
    public enum LOCK implements StringRepresentable {
        /**
         * Ordinals serve as network ids and lowercased names as saved strings, so reordering these
         * constants changes what the other side decodes, and renaming them changes the stored
         * strings.
         */
        NONE,
        HORIZONTAL,
        VERTICAL,
        NORTH_SOUTH,
        EAST_WEST;

        public static final Codec<LOCK> CODEC = StringRepresentable.fromEnum(LOCK::values);
        /**
         * An id outside 0 to 4 decodes to NONE, the constant at index zero, instead of failing.
         */
        private static final IntFunction<LOCK> BY_ID = ByIdMap.continuous(Enum::ordinal, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StreamCodec<ByteBuf, LOCK> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, Enum::ordinal);

        @Override
        public @NotNull String getSerializedName() {
            // Locale.ROOT keeps the lowercasing the same on every system locale, so HORIZONTAL is
            // always stored as horizontal.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** The side new blocks go on: the clicked face, or the side facing the player. */
    public enum DIRECTION implements StringRepresentable {
        CLICKED_FACE,
        PLAYER_FACING;

        public static final Codec<DIRECTION> CODEC = StringRepresentable.fromEnum(DIRECTION::values);
        /**
         * Here an id outside 0 to 1 decodes to CLICKED_FACE.
         */
        private static final IntFunction<DIRECTION> BY_ID = ByIdMap.continuous(Enum::ordinal, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StreamCodec<ByteBuf, DIRECTION> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, Enum::ordinal);

        @Override
        public @NotNull String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** Which neighbours of the clicked block count as connected to it. */
    public enum MATCH implements StringRepresentable {
        SAME_STATE,
        SAME_BLOCK,
        ANY_BLOCK;

        public static final Codec<MATCH> CODEC = StringRepresentable.fromEnum(MATCH::values);
        /**
         * Here an id outside 0 to 2 decodes to SAME_STATE.
         */
        private static final IntFunction<MATCH> BY_ID = ByIdMap.continuous(Enum::ordinal, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        public static final StreamCodec<ByteBuf, MATCH> STREAM_CODEC = ByteBufCodecs.idMapper(BY_ID, Enum::ordinal);

        @Override
        public @NotNull String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Defaults: no lock, the clicked face, same state, no circle, no replacing, no random blocks.
     */
    public static HammerOptions read(ItemStack hammer) {
        // Each component falls back on its own, so a stack carrying only CIRCLE_DIAMETER 5 reads
        // as NONE, CLICKED_FACE, SAME_STATE, 5, false, false.
        return new HammerOptions(
                hammer.getOrDefault(HammerDataComponents.LOCK.get(), LOCK.NONE),
                hammer.getOrDefault(HammerDataComponents.DIRECTION.get(), DIRECTION.CLICKED_FACE),
                hammer.getOrDefault(HammerDataComponents.MATCH.get(), MATCH.SAME_STATE),
                hammer.getOrDefault(HammerDataComponents.CIRCLE_DIAMETER.get(), 0),
                hammer.getOrDefault(HammerDataComponents.REPLACE.get(), false),
                hammer.getOrDefault(HammerDataComponents.RANDOM.get(), false));
    }

    /**
     * All six components are set, defaults included, so afterwards the stack holds explicit values
     * and a later read uses none of the fallbacks.
     */
    public void write(ItemStack hammer) {
        hammer.set(HammerDataComponents.LOCK.get(), this.lock);
        hammer.set(HammerDataComponents.DIRECTION.get(), this.direction);
        hammer.set(HammerDataComponents.MATCH.get(), this.match);
        hammer.set(HammerDataComponents.CIRCLE_DIAMETER.get(), this.circleDiameter);
        hammer.set(HammerDataComponents.REPLACE.get(), this.replace);
        hammer.set(HammerDataComponents.RANDOM.get(), this.random);
    }
}
