package net.evrevo.betterbuildingtools.client.screen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.client.gui.Theme;
import net.evrevo.betterbuildingtools.client.gui.ThemedButton;
import net.evrevo.betterbuildingtools.item.component.BagContents;
import net.evrevo.betterbuildingtools.item.custom.PlantBag;
import net.evrevo.betterbuildingtools.menu.PlantBagLayout;
import net.evrevo.betterbuildingtools.menu.PlantBagMenu;
import net.evrevo.betterbuildingtools.network.PlantBagPayload;

import org.jetbrains.annotations.Nullable;

/**
 * Screen for the plant bag: a grid of every item the bag accepts with the stored counts, above
 * the player inventory. Click withdraws a stack, shift-click withdraws all, right-click selects
 * the entry to place, and the mode button cycles the mode. The server does each action
 * (PlantBagPayload); the screen only reads the bag.
 */
public class PlantBagScreen extends AbstractContainerScreen<PlantBagMenu> {
    private static final int CELL = PlantBagLayout.CELL;
    private static final int MODE_BUTTON_W = 80;

    private final PlantBagLayout layout;
    /** The first grid row shown; above 0 only when the layout scrolls. */
    private int scrollRow = 0;

    @Nullable private Button modeButton;

    public PlantBagScreen(PlantBagMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, menu.layout.width(), menu.layout.height());
        this.layout = menu.layout;
    }

    @Override
    protected void init() {
        super.init();
        modeButton = Button.builder(Component.empty(), b -> send(PlantBagPayload.Action.CYCLE_MODE, 0))
                .bounds(leftPos + imageWidth - 8 - MODE_BUTTON_W, topPos + 4, MODE_BUTTON_W, 14)
                .build(ThemedButton::new);
        addRenderableWidget(modeButton);
    }

    /** The bag in the menu's hand, or an empty stack once it is gone. */
    private ItemStack bag() {
        ItemStack stack = minecraft != null && minecraft.player != null
                ? minecraft.player.getItemInHand(menu.hand) : ItemStack.EMPTY;
        return stack.getItem() instanceof PlantBag ? stack : ItemStack.EMPTY;
    }

    private List<Item> catalogue(ItemStack bag) {
        return bag.getItem() instanceof PlantBag plantBag ? plantBag.catalogue(bag) : List.of();
    }

    private void send(PlantBagPayload.Action action, int value) {
        ClientPacketDistributor.sendToServer(new PlantBagPayload(menu.hand, action, value));
    }

    @Override
    public void extractTransparentBackground(GuiGraphicsExtractor guiGraphics) {
        guiGraphics.fill(0, 0, this.width, this.height, 0x88000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The label follows the bag, so it shows the new mode once the server has changed it.
        if (modeButton != null) {
            modeButton.setMessage(Component.translatable(
                    "betterbuildingtools.plant_bag.mode." + PlantBag.getMode(bag()).lowerName()));
        }
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        // Coordinates are relative to leftPos/topPos.
        guiGraphics.text(font, this.title, 8, 8, Theme.TEXT, false);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = leftPos;
        int y = topPos;
        int w = imageWidth;
        int h = imageHeight;
        int section = layout.sectionBottom();

        // Same layered frame as the mod's other panels: shadow, accent border, outline, body,
        // then the grid section, the inventory tray and the divider between them.
        guiGraphics.fill(x - 5, y - 5, x + w + 5, y + h + 5, 0x44000000);
        guiGraphics.fill(x - 2, y - 2, x + w + 2, y + h + 2, Theme.ACCENT);
        guiGraphics.fill(x - 1, y - 1, x + w + 1, y + h + 1, Theme.BORDER_STRONG);
        guiGraphics.fill(x, y, x + w, y + h, Theme.SURFACE);
        guiGraphics.fill(x + 4, y + 4, x + w - 4, y + section - 2, Theme.SURFACE_2);
        guiGraphics.fill(x + 4, y + section + 2, x + w - 4, y + h - 4, Theme.SURFACE_SUNKEN);
        guiGraphics.fill(x + 4, y + section, x + w - 4, y + section + 1, Theme.BORDER);

        // A frame behind every inventory slot, where the menu placed it.
        for (Slot slot : menu.slots) {
            int sx = x + slot.x - 1;
            int sy = y + slot.y - 1;
            guiGraphics.fill(sx, sy, sx + CELL, sy + CELL, Theme.SLOT_BORDER);
            guiGraphics.fill(sx + 1, sy + 1, sx + CELL - 1, sy + CELL - 1, Theme.SLOT_BG);
        }

        // Drawn before the super call, so the carried stack and tooltips land on top of the grid.
        renderGrid(guiGraphics, bag(), mouseX, mouseY);
        super.extractContents(guiGraphics, mouseX, mouseY, partialTick);
    }

    /** The visible rows of the catalogue, each with its stored count; the selected entry framed. */
    private void renderGrid(GuiGraphicsExtractor g, ItemStack bag, int mouseX, int mouseY) {
        List<Item> catalogue = catalogue(bag);
        BagContents contents = PlantBag.getContents(bag);
        BagContents.Entry selected = contents.selectedEntry();
        int gridX = leftPos + layout.gridX();
        int gridY = topPos + layout.gridY();

        for (int i = scrollRow * layout.cols(); i < catalogue.size(); i++) {
            int row = i / layout.cols() - scrollRow;
            if (row >= layout.rows()) break;
            int cx = gridX + (i % layout.cols()) * CELL;
            int cy = gridY + row * CELL;
            Item item = catalogue.get(i);
            int count = contents.countOf(item);
            boolean isSelected = selected != null && selected.item().value() == item;

            g.fill(cx, cy, cx + CELL, cy + CELL, isSelected ? Theme.ACCENT : Theme.SLOT_BORDER);
            g.fill(cx + 1, cy + 1, cx + CELL - 1, cy + CELL - 1, Theme.SLOT_BG);
            ItemStack stack = new ItemStack(item);
            g.item(stack, cx + 1, cy + 1);
            if (count == 0) {
                // Nothing stored: dimmed, like an empty cell of the active-gradient grid.
                g.fill(cx + 1, cy + 1, cx + CELL - 1, cy + CELL - 1, 0x99000000);
            } else {
                // Integer division truncates, so 1999 shows as "1k".
                g.itemDecorations(font, stack, cx + 1, cy + 1, count >= 1000 ? (count / 1000) + "k" : String.valueOf(count));
            }
            if (mouseX >= cx && mouseX < cx + CELL && mouseY >= cy && mouseY < cy + CELL) {
                g.fill(cx + 1, cy + 1, cx + CELL - 1, cy + CELL - 1, Theme.ACCENT_SOFT);
            }
        }

        if (layout.scrolls()) {
            // A thin bar right of the grid: its thumb is the visible share of the rows.
            int trackX = gridX + layout.cols() * CELL + 2;
            int trackH = layout.rows() * CELL;
            int thumbH = Math.max(4, trackH * layout.rows() / layout.totalRows());
            int thumbY = gridY + (trackH - thumbH) * scrollRow / (layout.totalRows() - layout.rows());
            g.fill(trackX, gridY, trackX + 2, gridY + trackH, Theme.BORDER);
            g.fill(trackX, thumbY, trackX + 2, thumbY + thumbH, Theme.ACCENT);
        }
    }

    /** The catalogue index under the mouse, or -1 outside the grid or past its end. */
    private int catalogueIndexAt(double mouseX, double mouseY, int size) {
        int gridX = leftPos + layout.gridX();
        int gridY = topPos + layout.gridY();
        if (mouseX < gridX || mouseY < gridY) return -1;
        int col = (int) ((mouseX - gridX) / CELL);
        int row = (int) ((mouseY - gridY) / CELL);
        if (col >= layout.cols() || row >= layout.rows()) return -1;
        int index = (row + scrollRow) * layout.cols() + col;
        return index < size ? index : -1;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        ItemStack bag = bag();
        List<Item> catalogue = catalogue(bag);
        int index = catalogueIndexAt(event.x(), event.y(), catalogue.size());
        if (index < 0) return super.mouseClicked(event, doubleClick);

        // The payload names the entry by its index in the bag's contents, not in the catalogue.
        // A catalogue item the bag holds none of has no entry, and the click does nothing.
        int entry = PlantBag.getContents(bag).indexOf(catalogue.get(index));
        if (entry >= 0) {
            if (event.button() == 1) {
                send(PlantBagPayload.Action.SELECT, entry);
            } else if (event.button() == 0) {
                send(event.hasShiftDown() ? PlantBagPayload.Action.WITHDRAW_ALL : PlantBagPayload.Action.WITHDRAW_STACK, entry);
            }
        }
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (layout.scrolls() && scrollY != 0) {
            // Scrolling up shows earlier rows. The row stays between the first and the last full
            // view.
            scrollRow = Mth.clamp(scrollRow - (int) Math.signum(scrollY), 0, layout.totalRows() - layout.rows());
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
