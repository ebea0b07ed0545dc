// Stand-in for Minecraft's AbstractWidget: a clickable, drawable box on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public abstract class AbstractWidget {
	protected int x, y, width, height;
	private Component message;
	public boolean active = true;
	public boolean visible = true;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isMouseOver(double mx, double my) {
		return visible && mx >= x && my >= y && mx < x + width && my < y + height;
	}

	public boolean isHovered(int mx, int my) {
		return isMouseOver(mx, my);
	}

	protected boolean isValidClickButton(MouseButtonInfo buttonInfo) {
		return buttonInfo.button() == 0;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (!active || !visible || !isValidClickButton(event.buttonInfo()) || !isMouseOver(event.x(), event.y())) return false;
		// No click sound is played here, unlike Minecraft.
		onClick(event, doubleClick);
		return true;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		// Always false here, while Minecraft returns true for a valid button after its release
		// handler.
		return false;
	}

	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		if (!active || !visible || !isValidClickButton(event.buttonInfo())) return false;
		onDrag(event, dx, dy);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {
	}

	protected void onDrag(MouseButtonEvent event, double dx, double dy) {
	}

	public final void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		if (visible) extractWidgetRenderState(g, mouseX, mouseY, partialTick);
	}

	protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		// Minecraft leaves this method abstract, but here it draws a plain grey box with centred
		// text.
		g.fill(x, y, x + width, y + height, active ? 0xFF555555 : 0xFF333333);
		g.centeredText(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
	}
}
