/*
 * A plain block subclass with no behaviour of its own; it relies only on the properties it is
 * given.
 */
package net.evrevo.betterbuildingtools.block.custom;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class InvisibleLightBlock extends Block {
    public InvisibleLightBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
