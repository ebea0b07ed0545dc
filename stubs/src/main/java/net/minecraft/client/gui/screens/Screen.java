// Stand-in for Minecraft's Screen: widgets, input routing and drawing.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
	protected final Component title;
	public int width, height;
	protected Minecraft minecraft;
	protected Font font;
	protected final List<AbstractWidget> renderables = new ArrayList<>();
	private AbstractWidget dragging;

	protected Screen(Component title) {
		this.title = title;
	}

	public List<AbstractWidget> widgets() {
		return renderables;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		renderables.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return widget;
	}

	public void tick() {
	}

	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		g.fill(0, 0, width, height, 0xC0101010);
	}

	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : renderables) widget.extractRenderState(g, mouseX, mouseY, partialTick);
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : List.copyOf(renderables)) {
			// No focus is set here, while Minecraft also focuses the clicked widget.
			if (widget.mouseClicked(event, doubleClick)) {
				dragging = widget;
				return true;
			}
		}
		return false;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		AbstractWidget widget = dragging;
		dragging = null;
		return widget != null && widget.mouseReleased(event);
	}

	public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
		return dragging != null && dragging.mouseDragged(event, dx, dy);
	}

	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Always false here, while Minecraft passes a scroll to the widget under the mouse.
		return false;
	}

	public void onClose() {
		minecraft.setScreen(null);
	}

	public void removed() {
	}

	public boolean isPauseScreen() {
		return true;
	}
}
