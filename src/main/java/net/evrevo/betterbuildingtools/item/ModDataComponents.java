/*
 * Declares stack data components for the general tools: the magnet on/off flag, the flip tool mode
 * number, and the plant bag contents and mode. Each pairs a save codec with a network codec.
 * register(IEventBus) attaches the deferred register, and must be called before the registry event
 * fires so these suppliers can resolve.
 */
package net.evrevo.betterbuildingtools.item;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.evrevo.betterbuildingtools.item.component.BagContents;
import net.evrevo.betterbuildingtools.item.component.BagMode;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "betterbuildingtools");

    public static final Supplier<DataComponentType<Boolean>> MAGNET_ENABLED =
            DATA_COMPONENT_TYPES.register("magnet_enabled", () -> DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL)
                    .build());

    /**
     * The mode is sent as VAR_INT, so small mode numbers take one byte on the wire; any int is
     * accepted because no range is checked here.
     */
    public static final Supplier<DataComponentType<Integer>> FLIP_TOOL_MODE =
            DATA_COMPONENT_TYPES.register("flip_tool_mode", () -> DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build());

    /**
     * Bag contents use codecs defined on BagContents, so the saved and network formats both change
     * with that type.
     */
    public static final Supplier<DataComponentType<BagContents>> BAG_CONTENTS =
            DATA_COMPONENT_TYPES.register("bag_contents", () -> DataComponentType.<BagContents>builder()
                    .persistent(BagContents.CODEC)
                    .networkSynchronized(BagContents.STREAM_CODEC)
                    .build());

    public static final Supplier<DataComponentType<BagMode>> BAG_MODE =
            DATA_COMPONENT_TYPES.register("bag_mode", () -> DataComponentType.<BagMode>builder()
                    .persistent(BagMode.CODEC)
                    .networkSynchronized(BagMode.STREAM_CODEC)
                    .build());

    /**
     * Called once with the mod event bus; without it none of the component types above exist, and
     * get() on their suppliers has nothing to return.
     */
    public static void register(IEventBus modEventBus) {
        DATA_COMPONENT_TYPES.register(modEventBus);
    }
}
