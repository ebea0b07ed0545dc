// Stand-in for Minecraft's BlockPlaceContext: where a used block item would go.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext extends UseOnContext {
	private final boolean replaceClicked;

	public BlockPlaceContext(UseOnContext context) {
		super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
		// Checks replaceability without this context, unlike Minecraft, where the held item can
		// decide it.
		this.replaceClicked = context.getLevel().getBlockState(context.getClickedPos()).canBeReplaced();
	}

	public BlockHitResult hitResult() {
		return getHitResult();
	}

	@Override
	public BlockPos getClickedPos() {
		return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
	}

	public boolean canPlace() {
		return getLevel().getBlockState(getClickedPos()).canBeReplaced();
	}
}
