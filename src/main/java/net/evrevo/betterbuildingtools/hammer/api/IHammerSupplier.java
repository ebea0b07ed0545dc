package net.evrevo.betterbuildingtools.hammer.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.evrevo.betterbuildingtools.hammer.job.undo.PlaceSnapshot;

import org.jetbrains.annotations.Nullable;

/**
 * Source of blocks for placing. getPlaceSnapshot builds on the supply chosen by the last getSupply
 * call, so getSupply must run first.
 */
public interface IHammerSupplier {

    /**
     * Gets a supply of items to be used first by the given itemPreference. If it is null then the first available item is used.
     */
    void getSupply(@Nullable BlockItem itemPreference);

    /**
     * Gets the place snapshot for the supply retrieved using {@link IHammerSupplier#getSupply(BlockItem)}
     */
    @Nullable
    PlaceSnapshot getPlaceSnapshot(Level level, BlockPos blockPos, BlockHitResult blockTarget, @Nullable BlockState state);

    /**
     * Takes an item stack from the player inventory.
     *
     * @param itemStack The item stack to take
     * @return How many items were obtained
     */
    int takeItemStack(ItemStack itemStack);

}
