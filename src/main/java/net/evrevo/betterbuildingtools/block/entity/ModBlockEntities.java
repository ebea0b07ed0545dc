/*
 * Registers the mod's block entity types in the betterbuildingtools namespace; the only one ties
 * DemagnetizationCoilBlockEntity's constructor to the demagnetization coil block.
 */
package net.evrevo.betterbuildingtools.block.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.evrevo.betterbuildingtools.block.ModBlocks;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "betterbuildingtools");

    /**
     * The lambda runs only when the register fires, so the coil block is looked up after blocks
     * are registered, not at class load.
     */
    public static final Supplier<BlockEntityType<DemagnetizationCoilBlockEntity>> DEMAGNETIZATION_COIL =
            BLOCK_ENTITY_TYPES.register("demagnetization_coil",
                    () -> new BlockEntityType<>(
                            DemagnetizationCoilBlockEntity::new,
                            ModBlocks.DEMAGNETIZATION_COIL.get()
                    )
            );

    /**
     * Must receive the mod event bus at setup, or the type never enters the registry.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITY_TYPES.register(eventBus);
    }
}
