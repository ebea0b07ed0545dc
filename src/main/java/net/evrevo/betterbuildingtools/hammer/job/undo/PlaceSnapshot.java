/*
 * Holds one planned block placement, fixed at construction: position, target state, the block item
 * it costs and the clicked face. ItemHammer's place loop calls perform first and takes
 * getRequiredItems from the supplier only when perform returns true, so a refused placement costs
 * nothing.
 */
package net.evrevo.betterbuildingtools.hammer.job.undo;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.evrevo.betterbuildingtools.hammer.basics.HammerUtil;

/**
 * Places one block of the given item at a position, as a click on the given face would.
 */
public class PlaceSnapshot implements ISnapshot {
    private final BlockPos pos;
    private final BlockState state;
    private final BlockItem item;
    private final Direction face;

    public PlaceSnapshot(BlockPos pos, BlockState state, BlockItem item, Direction face) {
        this.pos = pos;
        this.state = state;
        this.item = item;
        this.face = face;
    }

    @Override
    public ItemStack getRequiredItems() {
        // A new one-item stack on each call, so each placement costs exactly one of its block
        // item.
        return new ItemStack(this.item);
    }

    @Override
    public boolean perform(Level level, Player player) {
        // HammerUtil.placeBlock decides whether the block goes down; the face is passed on as the
        // side that was clicked.
        return HammerUtil.placeBlock(level, player, this.state, this.pos, this.item, this.face);
    }
}
