package net.evrevo.betterbuildingtools.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

/**
 * A slider drawn in the mod's {@link Theme}: a sunken track, an accent fill up to the value and a
 * handle. Subclasses map the 0..1 value in applyValue and label it in updateMessage.
 */
public abstract class ThemedSlider extends AbstractSliderButton {

    protected ThemedSlider(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message, value);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY(), w = getWidth(), h = getHeight();
        g.fill(x, y, x + w, y + h, Theme.BORDER);
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, Theme.SURFACE_SUNKEN);
        int handleX = x + (int) (this.value * (w - 8));
        g.fill(x + 1, y + 1, handleX + 4, y + h - 1, Theme.ACCENT_SOFT);
        g.fill(handleX, y, handleX + 8, y + h, Theme.ACCENT);
        var font = Minecraft.getInstance().font;
        g.centeredText(font, getMessage(), x + w / 2, y + (h - font.lineHeight) / 2 + 1, Theme.TEXT);
    }
}
