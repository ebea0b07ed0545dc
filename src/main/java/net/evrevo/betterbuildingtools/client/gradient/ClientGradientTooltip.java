/*
 * Draws the block list from a GradientTooltip as the HUD's nine-column cell grid, sizing itself
 * from the list length.
 */
package net.evrevo.betterbuildingtools.client.gradient;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.gradient.GradientTooltip;

public class ClientGradientTooltip implements ClientTooltipComponent {

    private final List<ItemStack> blocks;

    public ClientGradientTooltip(GradientTooltip data) {
        this.blocks = data.blocks();
    }

    @Override
    public int getHeight(Font font) {
        // Rows times cell size plus a 2px gap: 10 blocks give 2 rows, 2*18+2 = 38; an empty list
        // gives 2.
        return ActiveGradientDisplay.rowsFor(blocks.size(), ActiveGradientDisplay.PER_ROW) * ActiveGradientDisplay.CELL + 2;
    }

    @Override
    public int getWidth(Font font) {
        // Capped at one row: 4 blocks give 72, ten or more give 162.
        return Math.min(blocks.size(), ActiveGradientDisplay.PER_ROW) * ActiveGradientDisplay.CELL;
    }

    @Override
    public void extractImage(Font font, int mouseX, int mouseY, int width, int height, GuiGraphicsExtractor g) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        // Carried counts come from the local player's inventory, so nothing is drawn without one;
        // mouseX and mouseY serve as the grid's top-left corner.
        if (player == null) return;
        ActiveGradientDisplay.drawGrid(g, font, player, blocks, mouseX, mouseY, ActiveGradientDisplay.PER_ROW);
    }
}
