// Stand-in for Minecraft's SlabBlock: its type follows where it was placed.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class SlabBlock extends Block {
	public SlabBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, SlabType.BOTTOM));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(BlockStateProperties.SLAB_TYPE);
	}

	@Override
	public boolean useShapeForLightOcclusion(BlockState state) {
		// Always true in this stub, even for a double slab; Minecraft returns false for a double
		// slab.
		return true;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, StairBlock.upper(context) ? SlabType.TOP : SlabType.BOTTOM);
	}
}
