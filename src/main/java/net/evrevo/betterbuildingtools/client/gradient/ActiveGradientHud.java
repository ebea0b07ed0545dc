package net.evrevo.betterbuildingtools.client.gradient;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;

/**
 * HUD element: while a Gradient Tool is in the player's hand, shows the
 * current gradient's block list as a grid of up to 9 columns to the right of
 * the hotbar, as a quick visual reference for what is about to be placed.
 *
 * Parallel to {@link net.evrevo.betterbuildingtools.client.PlantBagClientHandler#renderHud};
 * the same grid is shown on hover by {@link ClientGradientTooltip}.
 */
public final class ActiveGradientHud {

    /** Vanilla hotbar half-width in logical GUI pixels (182/2). */
    private static final int HOTBAR_HALF_W = 91;
    /** Vanilla offhand slot + padding, on the side opposite the main hand. */
    private static final int OFFHAND_SLOT_W = 29;

    private ActiveGradientHud() {}

    public static void render(GuiGraphicsExtractor g, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || player.isSpectator() || mc.options.hideGui) return;

        ItemStack tool = ActiveGradientDisplay.findActiveTool(player);
        if (tool == null) return;

        List<ItemStack> blocks = GradientTool.getBlockItems(tool);
        if (blocks.isEmpty()) return;

        int width = g.guiWidth();
        int height = g.guiHeight();

        // Start just right of the hotbar. With a left main arm the offhand
        // slot is drawn on the right side, so move past it when it is shown.
        int x = width / 2 + HOTBAR_HALF_W + 8;
        // The vanilla offhand slot is only drawn when the offhand holds something, so the shift
        // applies only then.
        if (player.getMainArm() == HumanoidArm.LEFT && !player.getOffhandItem().isEmpty()) {
            x += OFFHAND_SLOT_W;
        }

        // Clamp columns to whatever fits before the screen edge. "- 2" leaves
        // a 2px margin from the right edge regardless of resolution.
        int perRow = Math.max(1, Math.min(ActiveGradientDisplay.PER_ROW, (width - x - 2) / ActiveGradientDisplay.CELL));
        int rows = ActiveGradientDisplay.rowsFor(blocks.size(), perRow);
        // The bottom of the grid sits 2px above the screen bottom, and extra rows grow upward.
        int y = height - 2 - rows * ActiveGradientDisplay.CELL;

        ActiveGradientDisplay.drawGrid(g, mc.font, player, blocks, x, y, perRow);
    }
}
