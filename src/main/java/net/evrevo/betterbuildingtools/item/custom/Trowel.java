/*
 * An item that, when used on a block on the server, picks a random hotbar slot holding a block
 * item and places that block's default state. The block goes at the clicked position, or one step
 * out from it if that spot is occupied. One item is then taken from the hotbar stack unless the
 * player is in creative.
 */
package net.evrevo.betterbuildingtools.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.evrevo.betterbuildingtools.hammer.basics.HammerUtil;
import net.evrevo.betterbuildingtools.hammer.basics.pool.RandomPool;

import org.jetbrains.annotations.NotNull;

/**
 * Places a random block from the player's hotbar at the clicked position (or next to it if that spot is occupied).
 */
public class Trowel extends Item {
    public Trowel(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level level = context.getLevel();

        if (player == null) {
            // Without a player there is no hotbar to draw from.
            return InteractionResult.FAIL;
        }

        // All the work happens on the server. The client returns SUCCESS without checking
        // anything.
        if (!level.isClientSide()) {
            int hotbarSlot = this.pickRandomHotbarSlot(player);

            if (hotbarSlot < 0) {
                return InteractionResult.FAIL;
            }

            ItemStack hotbarStack = player.getInventory().getNonEquipmentItems().get(hotbarSlot);
            // The cast relies on pickRandomHotbarSlot returning only slots whose item is a
            // BlockItem.
            BlockItem blockItem = (BlockItem) hotbarStack.getItem();
            BlockPos targetPos = context.getClickedPos();

            // Clicking the top face of a non-air block at y 64 moves the target to y 65.
            if (!level.isEmptyBlock(targetPos)) {
                targetPos = targetPos.relative(context.getClickedFace());
            }

            if (!HammerUtil.isPositionPlaceable(level, player, targetPos, true)) {
                return InteractionResult.FAIL;
            }

            // The block's default state is used, with no orientation taken from the click.
            BlockState state = blockItem.getBlock().defaultBlockState();

            if (!HammerUtil.placeBlock(level, player, state, targetPos, blockItem)) {
                return InteractionResult.FAIL;
            }

            // Creative players keep the hotbar stack unchanged.
            if (!player.isCreative()) {
                hotbarStack.shrink(1);
            }
        }

        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    // region helpers

    /**
     * Picks a random hotbar slot that contains a block item.
     *
     * @return The selected hotbar slot, or -1 if the player has no block items in their hotbar.
     */
    private int pickRandomHotbarSlot(Player player) {
        // Draws with the player's random source; draw() yields null when no slot was added.
        RandomPool<Integer> pool = new RandomPool<>(player.getRandom());

        // Slots 0 to 8 of the non-equipment items are the hotbar.
        for (int i = 0; i < 9; i++) {
            if (player.getInventory().getNonEquipmentItems().get(i).getItem() instanceof BlockItem) {
                pool.add(i);
            }
        }

        final Integer slot = pool.draw();
        return slot == null ? -1 : slot;
    }

    // endregion
}
