/*
 * Draws a button as an outer border rectangle, an inset body one pixel smaller on each side, and
 * centred text. The border uses the accent colour only while the button is active and hovered.
 */
package net.evrevo.betterbuildingtools.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A {@link Button} drawn in the mod's {@link Theme}: a flat raised surface with an accent border
 * while hovered, and subtle text while inactive.
 */
public class ThemedButton extends Button {

    /**
     * Lets the builder create this class, as in Button.builder(...).build(ThemedButton::new) in
     * the plant bag screen.
     */
    public ThemedButton(Button.Builder builder) {
        super(builder);
    }

    public ThemedButton(int x, int y, int width, int height, Component message, Button.OnPress onPress) {
        super(x, y, width, height, message, onPress);
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // Checking active first keeps a disabled button from lighting up under the mouse.
        boolean hovered = this.active && this.isHovered(mouseX, mouseY);
        g.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), hovered ? Theme.ACCENT : Theme.BORDER_STRONG);
        g.fill(getX() + 1, getY() + 1, getX() + getWidth() - 1, getY() + getHeight() - 1, Theme.SURFACE_2);
        var font = Minecraft.getInstance().font;
        // The text sits one pixel below true centre: for height 20 and a line height of 9, y is
        // getY() + 5 + 1.
        g.centeredText(font, Theme.colored(getMessage(), this.active ? Theme.TEXT : Theme.TEXT_SUBTLE),
                getX() + getWidth() / 2, getY() + (getHeight() - font.lineHeight) / 2 + 1, Theme.TEXT);
    }
}
