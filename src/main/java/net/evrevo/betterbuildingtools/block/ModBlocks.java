/*
 * Holds the mod's deferred block register with two blocks, an invisible light source and the
 * demagnetization coil, which are created once the register is attached to an event bus.
 */
package net.evrevo.betterbuildingtools.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.evrevo.betterbuildingtools.block.custom.DemagnetizationCoilBlock;
import net.evrevo.betterbuildingtools.block.custom.InvisibleLightBlock;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("betterbuildingtools");

    /**
     * Full light level 15 with no collision, occlusion or hardness; pistons destroy it, mobs
     * cannot spawn on it, and it neither conducts redstone, suffocates nor blocks vision.
     */
    public static final DeferredBlock<InvisibleLightBlock> INVISIBLE_LIGHT = BLOCKS.registerBlock("invisible_light",
            InvisibleLightBlock::new, () -> BlockBehaviour.Properties.of()
                    .lightLevel(state -> 15)
                    .noCollision()
                    .noOcclusion()
                    .strength(0f)
                    .sound(SoundType.GLASS)
                    .pushReaction(PushReaction.DESTROY)
                    .isValidSpawn((state, level, pos, entityType) -> false)
                    .isRedstoneConductor((state, level, pos) -> false)
                    .isSuffocating((state, level, pos) -> false)
                    .isViewBlocking((state, level, pos) -> false));

    public static final DeferredBlock<DemagnetizationCoilBlock> DEMAGNETIZATION_COIL = BLOCKS.registerBlock("demagnetization_coil",
            DemagnetizationCoilBlock::new, () -> BlockBehaviour.Properties.of()
                    .strength(3.0f)
                    .sound(SoundType.METAL));

    /**
     * Must be given the mod event bus while the mod is constructed so the deferred entries are
     * created during registration.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
