package net.evrevo.betterbuildingtools.hammer.basics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class HammerUtil {

    /**
     * Positions on the outline of a disc of the given diameter, lying in the plane across
     * direction's axis and centred on center. For an even diameter the centre sits between blocks,
     * one block towards the negative side. Rows run from the lowest second coordinate up (for an
     * upright plane that is from the bottom up), each row in rising first coordinate.
     */
    public static Iterable<BlockPos> getCircleOutline(BlockPos center, Direction direction, int diameter) {
        List<BlockPos> positions = new ArrayList<>();
        for (int v = 0; v < diameter; v++) {
            for (int u = 0; u < diameter; u++) {
                // A cell inside the disc is on the outline when one of its four neighbours in the
                // plane is outside it.
                if (!inDisc(u, v, diameter)) continue;
                if (inDisc(u - 1, v, diameter) && inDisc(u + 1, v, diameter)
                        && inDisc(u, v - 1, diameter) && inDisc(u, v + 1, diameter)) continue;
                int du = u - diameter / 2;
                int dv = v - diameter / 2;
                positions.add(switch (direction.getAxis()) {
                    case X -> center.offset(0, dv, du);
                    case Y -> center.offset(du, 0, dv);
                    case Z -> center.offset(du, dv, 0);
                });
            }
        }
        return positions;
    }

    /**
     * Cell (u, v) of a diameter x diameter grid is in the disc when its centre lies within half
     * the diameter of the grid's centre. Cells outside the grid are outside the disc.
     */
    private static boolean inDisc(int u, int v, int diameter) {
        if (u < 0 || v < 0 || u >= diameter || v >= diameter) return false;
        double c = (diameter - 1) / 2.0;
        double r = diameter / 2.0;
        return (u - c) * (u - c) + (v - c) * (v - c) <= r * r;
    }

    /**
     * An empty position can always be placed in; an occupied one only when replace is on and its
     * block can be replaced (grass, water, ...).
     */
    public static boolean isPositionPlaceable(Level level, Player player, BlockPos pos, boolean replace) {
        BlockState state = level.getBlockState(pos);
        return state.isAir() || (replace && state.canBeReplaced());
    }

    /**
     * Places the block through its block item, as a player's click at pos would, so the block
     * item picks the placed state for the spot and BlockEvent.EntityPlaceEvent fires. A one-item
     * copy is used, so no item leaves the player's inventory here.
     *
     * @param state The block planned for pos; the placed one must be of its block
     * @return true if the block was placed
     */
    public static boolean placeBlock(Level level, Player player, BlockState state, BlockPos pos, BlockItem item) {
        return placeBlock(level, player, state, pos, item, Direction.UP);
    }

    /**
     * As above, with face as the clicked face, which the placed state of logs, slabs and the like
     * follows.
     */
    public static boolean placeBlock(Level level, Player player, BlockState state, BlockPos pos, BlockItem item, Direction face) {
        ItemStack single = new ItemStack(item);
        // The hit lies on pos itself; as pos is empty or replaceable the block goes there.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        boolean placed = single.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, single, hit)).consumesAction();
        return placed && level.getBlockState(pos).is(state.getBlock());
    }
}
