package net.evrevo.betterbuildingtools.hammer.basics.supplier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies the gradient tool's blocks by position: the sequence is stretched over the tool's build
 * size along its axis, starting at the origin coordinate. Below the origin the first block is
 * used and past the build size the last. The items still come from the inventory.
 */
public class GradientSupplier extends InventorySupplier {
    private final ItemStack tool;
    /** One entry per sequence id, null where the id has no block item, so indices stay aligned. */
    private final List<@Nullable BlockItem> sequence = new ArrayList<>();
    private final Direction.Axis axis;
    private final int buildSize;

    public GradientSupplier(Player player, HammerOptions options, ItemStack tool) {
        super(player, options);
        this.tool = tool;
        for (Identifier id : GradientTool.getSequence(tool)) {
            this.sequence.add(BuiltInRegistries.BLOCK.getOptional(id)
                    .map(Block::asItem)
                    .filter(item -> item instanceof BlockItem)
                    .map(item -> (BlockItem) item)
                    .orElse(null));
        }
        this.axis = GradientTool.getAxis(tool);
        this.buildSize = Math.max(1, GradientTool.getBuildSize(tool));
    }

    /**
     * The first position asked for after the settings changed becomes the origin.
     */
    @Override
    protected @Nullable BlockItem pickItem(BlockPos pos) {
        if (this.sequence.isEmpty()) return null;
        int coord = pos.get(this.axis);
        if (!GradientTool.hasOriginCoord(this.tool)) {
            GradientTool.setOriginCoord(this.tool, coord);
        }
        int offset = coord - GradientTool.getOriginCoord(this.tool);
        // For example 8 blocks over a build size of 16 give each block two coordinates.
        int index = Mth.clamp(Math.floorDiv(offset * this.sequence.size(), this.buildSize), 0, this.sequence.size() - 1);
        return this.sequence.get(index);
    }
}
