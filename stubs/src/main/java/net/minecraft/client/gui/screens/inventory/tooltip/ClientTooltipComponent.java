// Stand-in for Minecraft's ClientTooltipComponent: a drawn part of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.*;

public interface ClientTooltipComponent {
	int getHeight(Font font);

	int getWidth(Font font);

	default void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor g) {
	}
}
