// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, with its slots and clicks on them.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	/** Where slot clicks go: the driver forwards them to the server's menu. */
	public static SlotClickHandler slotClickHandler = (menu, slotId, button, input) -> {};

	@FunctionalInterface
	public interface SlotClickHandler {
		void click(AbstractContainerMenu menu, int slotId, int button, ContainerInput input);
	}

	protected final T menu;
	protected final Component playerInventoryTitle;
	protected int imageWidth, imageHeight, leftPos, topPos;

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = Component.translatable("container.inventory");
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		this(menu, inventory, title, 176, 166);
	}

	public T getMenu() {
		return menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		extractTransparentBackground(g);
	}

	public void extractTransparentBackground(GuiGraphicsExtractor g) {
		g.fill(0, 0, width, height, 0xC0101010);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		extractContents(g, mouseX, mouseY, partialTick);
		if (!menu.getCarried().isEmpty()) g.item(menu.getCarried(), mouseX - 8, mouseY - 8);
		Slot hovered = findSlot(mouseX, mouseY);
		if (hovered != null && hovered.hasItem() && menu.getCarried().isEmpty()) g.setTooltipForNextFrame(font, hovered.getItem(), mouseX, mouseY);
	}

	public void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
		super.extractRenderState(g, mouseX, mouseY, partialTick);
		for (Slot slot : menu.slots) g.item(slot.getItem(), leftPos + slot.x, topPos + slot.y);
		g.pose().pushMatrix();
		g.pose().translate(leftPos, topPos);
		extractLabels(g, mouseX, mouseY);
		g.pose().popMatrix();
	}

	protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
		g.text(font, title, 8, 6, 0xFF404040, false);
		// Label positions are fixed here, while Minecraft reads them from adjustable label fields.
		g.text(font, playerInventoryTitle, 8, imageHeight - 94, 0xFF404040, false);
	}

	protected Slot findSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots) {
			double sx = mouseX - leftPos - slot.x, sy = mouseY - topPos - slot.y;
			if (sx >= -1 && sx < 17 && sy >= -1 && sy < 17) return slot;
		}
		return null;
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Only pickup, shift quick-move and outside throw are handled here, while Minecraft also
		// handles double-click collect, middle-click clone and drag splitting.
		if (super.mouseClicked(event, doubleClick)) return true;
		Slot slot = findSlot(event.x(), event.y());
		if (slot != null) {
			slotClicked(slot, slot.index, event.button(), event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
		} else if (hasClickedOutside(event.x(), event.y(), leftPos, topPos)) {
			slotClicked(null, -999, event.button(), ContainerInput.THROW);
		}
		return true;
	}

	protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop) {
		return mouseX < guiLeft || mouseY < guiTop || mouseX >= guiLeft + imageWidth || mouseY >= guiTop + imageHeight;
	}

	protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput input) {
		// Goes to the static handler instead of Minecraft's game-mode inventory click.
		slotClickHandler.click(menu, slot == null ? slotId : slot.index, mouseButton, input);
	}

	@Override
	public void onClose() {
		if (minecraft.player != null) minecraft.player.closeContainer();
		super.onClose();
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
