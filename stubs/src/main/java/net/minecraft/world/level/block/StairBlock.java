// Stand-in for Minecraft's StairBlock: its half follows where it was placed.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class StairBlock extends Block {
	public StairBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Only the half is declared here; Minecraft's stairs also carry facing, shape and
		// waterlogged.
		builder.add(BlockStateProperties.HALF);
	}

	@Override
	public boolean useShapeForLightOcclusion(BlockState state) {
		return true;
	}

	static boolean upper(BlockPlaceContext context) {
		Direction face = context.getClickedFace();
		return face == Direction.DOWN || face != Direction.UP && context.getClickLocation().y - context.getClickedPos().getY() > 0.5;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(BlockStateProperties.HALF, upper(context) ? Half.TOP : Half.BOTTOM);
	}
}
