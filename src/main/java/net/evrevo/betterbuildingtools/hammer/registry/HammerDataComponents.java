/*
 * Declares the item-stack data components that hold hammer settings: lock, direction, circle
 * diameter, replace flag, match mode and random flag. All are queued on one deferred register in
 * the "betterbuildingtools" namespace. Each type pairs a persistent codec, used when the stack is
 * saved, with a stream codec, used when the stack is sent to clients, so a value set on a stack
 * survives reloads and reaches the client. The suppliers resolve only after DATA_COMPONENT_TYPES
 * has been attached to the mod event bus and registration has run.
 */
package net.evrevo.betterbuildingtools.hammer.registry;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;

@SuppressWarnings("unused")
public class HammerDataComponents
{
    /**
     * Entries added below are built lazily by their lambdas when registration runs, not when this
     * class loads.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "betterbuildingtools");



    /**
     * The lock setting reuses the codecs declared on HammerOptions.LOCK itself, so its saved and
     * network forms are defined there.
     */
    public static final Supplier<DataComponentType<HammerOptions.LOCK>> LOCK = DATA_COMPONENT_TYPES
            .register("lock",
                    () -> DataComponentType.<HammerOptions.LOCK>builder()
                            .persistent(HammerOptions.LOCK.CODEC)
                            .networkSynchronized(HammerOptions.LOCK.STREAM_CODEC)
                            .build());

    /**
     * Direction is stored the same way as lock, with both codecs taken from the enum-like option
     * type.
     */
    public static final Supplier<DataComponentType<HammerOptions.DIRECTION>> DIRECTION = DATA_COMPONENT_TYPES
            .register("direction",
                    () -> DataComponentType.<HammerOptions.DIRECTION>builder()
                            .persistent(HammerOptions.DIRECTION.CODEC)
                            .networkSynchronized(HammerOptions.DIRECTION.STREAM_CODEC)
                            .build());

    /**
     * Uses plain Codec.INT and the fixed-width ByteBufCodecs.INT, so any int, including zero or
     * negative, is saved and synced unchanged; no range check happens here.
     */
    public static final Supplier<DataComponentType<Integer>> CIRCLE_DIAMETER = DATA_COMPONENT_TYPES
            .register("circle_diameter",
                    () -> DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .networkSynchronized(ByteBufCodecs.INT)
                            .build());
    /**
     * Boolean flag saved with Codec.BOOL and synced as a single boolean.
     */
    public static final Supplier<DataComponentType<Boolean>> REPLACE = DATA_COMPONENT_TYPES
            .register("replace",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .networkSynchronized(ByteBufCodecs.BOOL)
                            .build());
    /**
     * The match setting takes both codecs from HammerOptions.MATCH, like lock and direction.
     */
    public static final Supplier<DataComponentType<HammerOptions.MATCH>> MATCH = DATA_COMPONENT_TYPES
            .register("match",
                    () -> DataComponentType.<HammerOptions.MATCH>builder()
                            .persistent(HammerOptions.MATCH.CODEC)
                            .networkSynchronized(HammerOptions.MATCH.STREAM_CODEC)
                            .build());
    /**
     * Second boolean flag, stored exactly like REPLACE but under its own id, so the two never
     * overwrite each other.
     */
    public static final Supplier<DataComponentType<Boolean>> RANDOM = DATA_COMPONENT_TYPES
            .register("random",
                    () -> DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .networkSynchronized(ByteBufCodecs.BOOL)
                            .build());
}
