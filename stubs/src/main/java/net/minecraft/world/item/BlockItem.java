// Stand-in for Minecraft's BlockItem: places its block where it is used, posting NeoForge's place event.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		BY_BLOCK.put(block, this);
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public String getDescriptionId() {
		return block.getDescriptionId();
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		return place(new BlockPlaceContext(context));
	}

	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace()) return InteractionResult.FAIL;
		BlockState state = block.getStateForPlacement(context);
		if (state == null) return InteractionResult.FAIL;
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		Player player = context.getPlayer();
		// Nothing is placed on the client here; Minecraft sets the block on both sides.
		if (level.isClientSide()) return InteractionResult.SUCCESS;
		BlockState before = level.getBlockState(pos);
		// Minecraft also calls setPlacedBy and plays the place sound.
		level.setBlock(pos, state, 11);
		BlockEvent.EntityPlaceEvent event = NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player));
		if (event.isCanceled()) {
			level.setBlock(pos, before, 11);
			return InteractionResult.FAIL;
		}
		if (player == null || !player.hasInfiniteMaterials()) context.getItemInHand().shrink(1);
		return InteractionResult.SUCCESS_SERVER;
	}
}
