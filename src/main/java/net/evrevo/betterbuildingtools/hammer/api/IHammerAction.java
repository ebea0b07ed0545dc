package net.evrevo.betterbuildingtools.hammer.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.evrevo.betterbuildingtools.hammer.basics.HammerUtil;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;
import net.evrevo.betterbuildingtools.hammer.job.undo.ISnapshot;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A hammer action allows different operations to be done when processing a right click
 */
public interface IHammerAction {

    /**
     * Gets the maximum of positions that can be included in a single hammer click
     */
    int getLimit(ItemStack hammer);

    /**
     * Hammer the given position.
     */
    @NotNull
    List<ISnapshot> getSnapshots(Level level, Player player, BlockHitResult blockTarget, ItemStack hammer, HammerOptions options, IHammerSupplier itemSupplier, int limit);

    /**
     * Hammer the given position but targeting air.
     */
    @NotNull
    List<ISnapshot> getSnapshotsFromAir(Level level, Player player, BlockHitResult blockTarget, ItemStack hammer, HammerOptions options, IHammerSupplier itemSupplier, int limit);

    /**
     * Builds snapshots along a circle outline, stopping once {@code limit} snapshots are collected.
     * A failure at a single position is ignored, so one bad block position never fails the whole stroke.
     *
     * @param snapshotFactory builds the per-position snapshot, or returns null to skip the position
     */
    @NotNull
    default List<ISnapshot> buildCircleSnapshots(BlockPos startingPoint, Direction placeDirection, int diameter, int limit,
                                                 Function<BlockPos, @Nullable ISnapshot> snapshotFactory) {
        List<ISnapshot> snapshots = new ArrayList<>();
        // Positions come in the order getCircleOutline returns them, so that order decides which
        // blocks survive the limit.
        for (BlockPos pos : HammerUtil.getCircleOutline(startingPoint, placeDirection, diameter)) {
            // Checked before each factory call, so at most limit snapshots are built; a limit of 0
            // or less yields an empty list.
            if (snapshots.size() >= limit) break;
            // Any exception from the factory only drops that position; the stroke carries on with
            // the next one.
            try {
                ISnapshot snapshot = snapshotFactory.apply(pos);
                // A null snapshot skips the position and does not count toward the limit.
                if (snapshot != null) snapshots.add(snapshot);
            } catch (Exception e) {
            }
        }
        return snapshots;
    }

}
