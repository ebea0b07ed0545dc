// Stand-in for Minecraft's TrapDoorBlock: its half follows where it was placed.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class TrapDoorBlock extends Block {
	public TrapDoorBlock(Properties properties) {
		super(properties.noOcclusion());
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Only the half is declared here; Minecraft's trapdoors also carry facing, open, powered
		// and waterlogged.
		builder.add(BlockStateProperties.HALF);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(BlockStateProperties.HALF, StairBlock.upper(context) ? Half.TOP : Half.BOTTOM);
	}
}
