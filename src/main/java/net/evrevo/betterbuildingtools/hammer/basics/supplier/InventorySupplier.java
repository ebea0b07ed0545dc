package net.evrevo.betterbuildingtools.hammer.basics.supplier;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.evrevo.betterbuildingtools.hammer.api.IHammerSupplier;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;
import net.evrevo.betterbuildingtools.hammer.basics.pool.RandomPool;
import net.evrevo.betterbuildingtools.hammer.job.undo.PlaceSnapshot;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies blocks from the player's inventory (main inventory and hotbar). A snapshot is only
 * planned while the inventory still holds an item for it beyond those already planned; players
 * with infinite materials are never short and never lose items.
 */
public class InventorySupplier implements IHammerSupplier {
    protected final Player player;
    private final boolean random;
    /** Items planned so far in this stroke, per item. */
    private final Map<Item, Integer> planned = new HashMap<>();

    @Nullable
    private BlockItem supply;
    @Nullable
    private RandomPool<BlockItem> pool;

    public InventorySupplier(Player player, HammerOptions options) {
        this.player = player;
        this.random = options.random();
    }

    /**
     * With RANDOM on the preference is ignored and each block is drawn from the block items in
     * the hotbar (one entry per slot).
     */
    @Override
    public void getSupply(@Nullable BlockItem itemPreference) {
        if (this.random) {
            this.pool = new RandomPool<>(this.player.getRandom());
            // Indices 0 to 8 of the non-equipment list are the hotbar.
            for (int i = 0; i < 9; i++) {
                if (this.player.getInventory().getNonEquipmentItems().get(i).getItem() instanceof BlockItem blockItem) {
                    this.pool.add(blockItem);
                }
            }
            return;
        }
        this.supply = itemPreference;
        if (itemPreference != null) return;
        for (ItemStack stack : this.player.getInventory().getNonEquipmentItems()) {
            if (stack.getItem() instanceof BlockItem blockItem) {
                this.supply = blockItem;
                return;
            }
        }
    }

    @Override
    public @Nullable PlaceSnapshot getPlaceSnapshot(Level level, BlockPos blockPos, BlockHitResult blockTarget, @Nullable BlockState state) {
        BlockItem item = this.pickItem(blockPos);
        while (item != null && !this.reserve(item)) {
            // A drawn block that has run out leaves the pool and the draw goes on among the rest.
            if (this.pool == null) return null;
            this.pool.remove(item);
            item = this.pool.draw();
        }
        if (item == null) return null;
        return new PlaceSnapshot(blockPos, state != null ? state : item.getBlock().defaultBlockState(), item, blockTarget.getDirection());
    }

    /**
     * The block item for a position: a random draw, or the supply.
     */
    @Nullable
    protected BlockItem pickItem(BlockPos pos) {
        return this.pool != null ? this.pool.draw() : this.supply;
    }

    private boolean reserve(Item item) {
        int used = this.planned.getOrDefault(item, 0);
        if (!this.player.hasInfiniteMaterials() && used >= this.count(item)) return false;
        this.planned.put(item, used + 1);
        return true;
    }

    private int count(Item item) {
        int count = 0;
        for (ItemStack stack : this.player.getInventory().getNonEquipmentItems()) {
            if (stack.is(item)) count += stack.getCount();
        }
        return count;
    }

    @Override
    public int takeItemStack(ItemStack itemStack) {
        if (this.player.hasInfiniteMaterials()) return itemStack.getCount();
        int needed = itemStack.getCount();
        for (ItemStack stack : this.player.getInventory().getNonEquipmentItems()) {
            if (needed <= 0) break;
            if (!stack.is(itemStack.getItem())) continue;
            int taken = Math.min(needed, stack.getCount());
            stack.shrink(taken);
            needed -= taken;
        }
        return itemStack.getCount() - needed;
    }
}
