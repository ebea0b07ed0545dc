package net.evrevo.betterbuildingtools.client.gradient;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.client.gui.Theme;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;

import org.jetbrains.annotations.Nullable;

/**
 * Shared rendering and detection logic for showing a Gradient Tool's
 * configured block list as a styled grid — used by both the on-screen HUD
 * and the item tooltip component.
 */
public final class ActiveGradientDisplay {

    /**
     * One 16px item plus a 1px frame on each side. drawCell draws the item at x + 1.
     */
    public static final int CELL = 18;
    public static final int PER_ROW = 9;
    /** Sentinel count value meaning "unlimited" (creative mode). */
    public static final int UNLIMITED = -1;

    private ActiveGradientDisplay() {}

    /** Returns the (first) Gradient Tool in main hand or off hand, or null. */
    @Nullable
    public static ItemStack findActiveTool(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            if (stack.getItem() instanceof GradientTool && GradientTool.hasGradientConfig(stack)) {
                return stack;
            }
        }
        return null;
    }

    /**
     * Total count of items of the given type carried across the player's
     * inventory. Returns {@link #UNLIMITED} in creative mode.
     */
    public static int countCarried(Player player, Item item) {
        // In creative this returns UNLIMITED, so drawCell shows no count text at all.
        if (player.isCreative()) return UNLIMITED;

        Inventory inv = player.getInventory();
        int total = 0;
        // Every slot is summed, so a block split across several stacks adds up.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.is(item)) total += stack.getCount();
        }
        return total;
    }

    public static int rowsFor(int itemCount, int perRow) {
        // This is ceiling division. For example, 10 items at 9 per row gives 2 rows, and 0 items
        // gives 0 rows.
        return (itemCount + perRow - 1) / perRow;
    }

    public static void drawCell(GuiGraphicsExtractor g, Font font, ItemStack stack, int count, int x, int y) {
        // Slot-like cell: frame, then interior, then the item.
        g.fill(x, y, x + CELL, y + CELL, Theme.SLOT_BORDER);
        g.fill(x + 1, y + 1, x + CELL - 1, y + CELL - 1, Theme.SLOT_BG);
        g.item(stack, x + 1, y + 1);
        // No blocks left to place: dim the item so it reads at a glance as
        // "selected but unusable right now".
        if (count == 0) {
            // A translucent black layer is drawn over the item, inside the frame.
            g.fill(x + 1, y + 1, x + CELL - 1, y + CELL - 1, 0x99000000);
        }
        if (count != UNLIMITED) {
            String qty;
            if (count == 0) {
                qty = ChatFormatting.RED + "0";
            } else if (count >= 1000) {
                // Integer division truncates, so 1999 shows as "1k".
                qty = (count / 1000) + "k";
            } else {
                qty = String.valueOf(count);
            }
            // qty replaces the stack's own count text.
            g.itemDecorations(font, stack, x + 1, y + 1, qty);
        }
    }

    public static void drawGrid(GuiGraphicsExtractor g, Font font, Player player, List<ItemStack> blocks, int x, int y, int perRow) {
        for (int i = 0; i < blocks.size(); i++) {
            ItemStack stack = blocks.get(i);
            drawCell(g, font, stack, countCarried(player, stack.getItem()), x + (i % perRow) * CELL, y + (i / perRow) * CELL);
        }
    }

    /** Returns the grid index under the given mouse point, or -1 if none. */
    public static int indexAt(double mx, double my, int x, int y, int perRow, int count) {
        // The cast truncates toward zero. Without this check, a point 5px left of the grid would
        // become column 0.
        if (mx < x || my < y) return -1;
        int col = (int) ((mx - x) / CELL);
        int row = (int) ((my - y) / CELL);
        // Without this check, a point right of the last column would wrap into the next row.
        if (col >= perRow) return -1;
        int idx = row * perRow + col;
        // This rejects the empty tail of the last row and any point below the grid.
        return idx < count ? idx : -1;
    }
}
