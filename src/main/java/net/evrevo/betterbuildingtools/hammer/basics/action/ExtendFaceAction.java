package net.evrevo.betterbuildingtools.hammer.basics.action;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.evrevo.betterbuildingtools.hammer.api.IHammerAction;
import net.evrevo.betterbuildingtools.hammer.api.IHammerSupplier;
import net.evrevo.betterbuildingtools.hammer.basics.HammerUtil;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;
import net.evrevo.betterbuildingtools.hammer.job.undo.ISnapshot;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends the clicked face: every block connected to the clicked one across the placing plane gets
 * a new block on its placing side. In air a single block (or a circle) goes at the target.
 */
public class ExtendFaceAction implements IHammerAction {
    private final int limit;

    public ExtendFaceAction(int limit) {
        this.limit = limit;
    }

    @Override
    public int getLimit(ItemStack hammer) {
        return this.limit;
    }

    /**
     * The spread runs breadth first from the clicked block, so when the limit cuts it the blocks
     * nearest the click are the ones placed. It goes on only through blocks whose placing side
     * can take a block.
     */
    @Override
    public @NotNull List<ISnapshot> getSnapshots(Level level, Player player, BlockHitResult blockTarget, ItemStack hammer, HammerOptions options, IHammerSupplier itemSupplier, int limit) {
        BlockPos origin = blockTarget.getBlockPos();
        BlockState originState = level.getBlockState(origin);
        Direction side = options.direction() == HammerOptions.DIRECTION.CLICKED_FACE
                ? blockTarget.getDirection()
                : player.getDirection().getOpposite();
        // Blocks are placed as a click on the extended face would place them.
        BlockHitResult faceTarget = blockTarget.withDirection(side);

        // The clicked block's own item is the one placed.
        itemSupplier.getSupply(originState.getBlock().asItem() instanceof BlockItem blockItem ? blockItem : null);

        if (options.circleDiameter() > 0) {
            return this.buildCircleSnapshots(origin.relative(side), side, options.circleDiameter(), limit,
                    pos -> snapshotAt(level, player, pos, faceTarget, options, itemSupplier));
        }

        List<Direction> spread = new ArrayList<>();
        for (Direction dir : Direction.values()) {
            // Only moves across the placing plane, and only those the lock allows.
            if (dir.getAxis() != side.getAxis() && allows(options.lock(), dir)) spread.add(dir);
        }

        List<ISnapshot> snapshots = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();
        visited.add(origin);
        queue.add(origin);
        while (!queue.isEmpty() && snapshots.size() < limit) {
            BlockPos pos = queue.poll();
            BlockPos placePos = pos.relative(side);
            if (!HammerUtil.isPositionPlaceable(level, player, placePos, options.replace())) continue;

            // A position without a block to place is skipped, but the spread still goes on past
            // it (a gradient may lack one block but have the next).
            ISnapshot snapshot = itemSupplier.getPlaceSnapshot(level, placePos, faceTarget, null);
            if (snapshot != null) snapshots.add(snapshot);

            for (Direction dir : spread) {
                BlockPos next = pos.relative(dir);
                if (matches(options.match(), originState, level.getBlockState(next)) && visited.add(next)) {
                    queue.add(next);
                }
            }
        }
        return snapshots;
    }

    @Override
    public @NotNull List<ISnapshot> getSnapshotsFromAir(Level level, Player player, BlockHitResult blockTarget, ItemStack hammer, HammerOptions options, IHammerSupplier itemSupplier, int limit) {
        // Nothing was clicked, so the first block item carried is placed.
        itemSupplier.getSupply(null);

        if (options.circleDiameter() > 0) {
            return this.buildCircleSnapshots(blockTarget.getBlockPos(), blockTarget.getDirection(), options.circleDiameter(), limit,
                    pos -> snapshotAt(level, player, pos, blockTarget, options, itemSupplier));
        }

        ISnapshot snapshot = limit > 0 ? snapshotAt(level, player, blockTarget.getBlockPos(), blockTarget, options, itemSupplier) : null;
        return snapshot == null ? List.of() : List.of(snapshot);
    }

    @Nullable
    private static ISnapshot snapshotAt(Level level, Player player, BlockPos pos, BlockHitResult blockTarget, HammerOptions options, IHammerSupplier itemSupplier) {
        if (!HammerUtil.isPositionPlaceable(level, player, pos, options.replace())) return null;
        return itemSupplier.getPlaceSnapshot(level, pos, blockTarget, null);
    }

    private static boolean allows(HammerOptions.LOCK lock, Direction dir) {
        return switch (lock) {
            case NONE -> true;
            case HORIZONTAL -> dir.getAxis() != Direction.Axis.Y;
            case VERTICAL -> dir.getAxis() == Direction.Axis.Y;
            case NORTH_SOUTH -> dir.getAxis() == Direction.Axis.Z;
            case EAST_WEST -> dir.getAxis() == Direction.Axis.X;
        };
    }

    private static boolean matches(HammerOptions.MATCH match, BlockState origin, BlockState other) {
        return switch (match) {
            case SAME_STATE -> other == origin;
            case SAME_BLOCK -> other.is(origin.getBlock());
            case ANY_BLOCK -> !other.isAir();
        };
    }
}
