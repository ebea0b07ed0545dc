/*
 * Lets the player pick a Start and End block for the gradient tool held in the menu's hand, then
 * build gradient maps from them. Each way of setting a block (left-click with a carried block,
 * shift-click in the inventory, or the public setBlock) calls recomputeStatus, which picks the
 * status text and enables the generate button. openGradientMap builds two GradientMap variants and
 * opens BlockMapScreen. A separate floating panel lists the tool's current gradient blocks.
 * layoutActivePanel must run first, because drawing, hover and click tests and the outside-click
 * check all share its position fields.
 */
package net.evrevo.betterbuildingtools.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.client.gradient.ActiveGradientDisplay;
import net.evrevo.betterbuildingtools.client.gui.ThemedButton;
import net.evrevo.betterbuildingtools.gradient.BlockColorEntries;
import net.evrevo.betterbuildingtools.gradient.BlockColorEntry;
import net.evrevo.betterbuildingtools.gradient.GradientMap;
import net.evrevo.betterbuildingtools.gradient.integrations.RecipeLookup;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;
import net.evrevo.betterbuildingtools.menu.GradientToolMenu;
import net.evrevo.betterbuildingtools.network.GradientGiveAllPayload;

import org.jetbrains.annotations.Nullable;

/**
 * Screen for the Gradient Tool item GUI.
 * Start/End block selectors at the top, a "Generate Gradient" button,
 * "Custom" and "History" buttons, and a floating panel listing the active gradient.
 *
 * Players click blocks into the Start/End boxes, then generate a gradient map,
 * open the custom gradient editor, or browse saved gradients.
 */
public class GradientToolScreen extends AbstractContainerScreen<GradientToolMenu> {

    /**
     * Passed to super as the image size; leftPos and topPos place this rectangle, and every offset
     * below is relative to its top-left corner.
     */
    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 156;

    private static final int BOX_SIZE = 18;
    private static final int BOX_Y = 18;
    private static final int START_BOX_X = 8;
    /**
     * 150 = 176 - 8 - 18, so the End box mirrors the Start box's 8px margin from the right edge.
     */
    private static final int END_BOX_X = 150;

    /**
     * The button spans x 34 to 142, leaving an 8px gap after the Start box (8 + 18 = 26) and
     * before the End box at 150.
     */
    private static final int GENERATE_BUTTON_X = 34;
    private static final int GENERATE_BUTTON_Y = 18;
    private static final int GENERATE_BUTTON_W = 108;

    /**
     * Divides the selector section (filled from y 4 to 68) from the inventory section (filled from
     * 76), with a 1px line drawn at this offset.
     */
    private static final int SECTION_BOTTOM_Y = 72;
    private static final int CUSTOM_BUTTON_Y = 50;

    /**
     * Slot backgrounds are drawn in rows at 76, 94 and 112, and the hotbar row at 134.
     */
    private static final int INV_Y = 76;
    private static final int HOT_Y = 134;

    /**
     * Null means the box is empty and shows "?"; non-null ids are resolved against the block
     * registry each time they are used.
     */
    @Nullable private Identifier startBlockId;
    @Nullable private Identifier endBlockId;

    private static final int ACTIVE_PAD = 6;
    private static final int ACTIVE_HEADER_H = 14;
    private static final int ACTIVE_GAP = 12;
    private static final int ACTIVE_EMPTY_H = 10;
    /**
     * The grid sits 1px right of the padding, so it starts 7px from the panel's left edge.
     */
    private static final int ACTIVE_GRID_X = ACTIVE_PAD + 1;

    /**
     * Null until init runs, which is why recomputeStatus checks it before touching it.
     */
    @Nullable private Button generateButton;
    @Nullable private Button giveAllButton;

    /**
     * Null only when both blocks are valid and supported; otherwise it is drawn in red under the
     * buttons.
     */
    @Nullable private String statusMessage;

    /** The gradient blocks the tool is currently carrying (read once per layout). */
    private List<ItemStack> activeBlocks = List.of();
    /**
     * Set by layoutActivePanel. Rendering, hover and click hit tests, and hasClickedOutside all
     * read these two values.
     */
    private int activePanelY;
    private int activePanelH;

    public GradientToolScreen(GradientToolMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, GUI_WIDTH, GUI_HEIGHT);
    }

    @Override
    protected void init() {
        // super.init sets leftPos and topPos, which every widget position below depends on.
        super.init();

        generateButton = Button.builder(Component.literal("Generate Gradient"), b -> openGradientMap())
                .bounds(this.leftPos + GENERATE_BUTTON_X, this.topPos + GENERATE_BUTTON_Y, GENERATE_BUTTON_W, 20)
                .build(ThemedButton::new);
        addRenderableWidget(generateButton);

        // Custom gradient button on the left
        int halfW = (GUI_WIDTH - 2 * 8 - 4) / 2;
        addRenderableWidget(Button.builder(Component.literal("Custom"), b ->
                Minecraft.getInstance().setScreen(new CustomGradientScreen(this.menu.hand)))
                .bounds(this.leftPos + 8, this.topPos + CUSTOM_BUTTON_Y, halfW, 20)
                .build(ThemedButton::new));

        // History button on the right
        addRenderableWidget(Button.builder(Component.literal("History"), b ->
                Minecraft.getInstance().setScreen(new GradientHistoryScreen(this.menu.hand, this)))
                .bounds(this.leftPos + 8 + halfW + 4, this.topPos + CUSTOM_BUTTON_Y, halfW, 20)
                .build(ThemedButton::new));

        // Active gradient panel above the main GUI (moved below when there is no room above),
        // with a "Give all" action for creative players.
        layoutActivePanel();
        // Placed at leftPos + 120, inside the panel's top-right corner, so layoutActivePanel must
        // already have set activePanelY.
        giveAllButton = Button.builder(Component.literal("Give all"), b -> giveAll())
                .bounds(this.leftPos + GUI_WIDTH - ACTIVE_PAD - 50, activePanelY + ACTIVE_PAD - 2, 50, 12)
                .build(ThemedButton::new);
        // Evaluated only in init, so the button stays hidden unless the gradient is non-empty and
        // the player was in creative when the screen was laid out.
        giveAllButton.visible = !activeBlocks.isEmpty()
                && this.minecraft != null && this.minecraft.player != null
                && this.minecraft.player.isCreative();
        addRenderableWidget(giveAllButton);

        // Runs last so that generateButton exists and its active state matches the current ids,
        // including ids kept across a re-init.
        recomputeStatus();
    }

    /** Reads the active gradient list and places the panel above the GUI (or below, if there's no room). */
    private void layoutActivePanel() {
        activeBlocks = (this.minecraft != null && this.minecraft.player != null)
                ? GradientTool.getBlockItems(this.minecraft.player.getItemInHand(this.menu.hand)) : List.of();
        // With an empty gradient the panel height is 6 + 14 + 10 + 6 = 36. Otherwise the content
        // height is the number of rows times the cell size.
        int contentH = activeBlocks.isEmpty() ? ACTIVE_EMPTY_H
                : ActiveGradientDisplay.rowsFor(activeBlocks.size(), ActiveGradientDisplay.PER_ROW) * ActiveGradientDisplay.CELL;
        activePanelH = ACTIVE_PAD + ACTIVE_HEADER_H + contentH + ACTIVE_PAD;
        activePanelY = this.topPos - ACTIVE_GAP - activePanelH;
        // Example: with topPos 40 and an empty list, 40 - 12 - 36 = -8 is below 2, so the panel
        // moves to 40 + 156 + 12 = 208, under the GUI.
        if (activePanelY < 2) activePanelY = this.topPos + GUI_HEIGHT + ACTIVE_GAP;
    }

    private int activeGridY() { return activePanelY + ACTIVE_PAD + ACTIVE_HEADER_H; }

    private int activeBlockIndexAt(double mouseX, double mouseY) {
        // Callers treat a negative result as no block under the cursor.
        return ActiveGradientDisplay.indexAt(mouseX, mouseY, leftPos + ACTIVE_GRID_X, activeGridY(), ActiveGradientDisplay.PER_ROW, activeBlocks.size());
    }

    /** Draws the same soft shadow + panel as the main GUI, behind the active-gradient list. */
    private void renderActivePanelBg(GuiGraphicsExtractor g) {
        int x = leftPos, y = activePanelY, h = activePanelH;
        // Layers go from outside in: a 5px translucent shadow, a 2px accent border, a 1px dark
        // border, the body, and an inner fill inset 4px. The main GUI in extractContents uses the
        // same layers.
        g.fill(x - 5, y - 5, x + GUI_WIDTH + 5, y + h + 5, 0x44000000);
        g.fill(x - 2, y - 2, x + GUI_WIDTH + 2, y + h + 2, 0xFF4FD6E8);
        g.fill(x - 1, y - 1, x + GUI_WIDTH + 1, y + h + 1, 0xFF3A3D42);
        g.fill(x, y, x + GUI_WIDTH, y + h, 0xFF1C1D20);
        g.fill(x + 4, y + 4, x + GUI_WIDTH - 4, y + h - 4, 0xFF232428);
    }

    /** Draws the active-gradient header + block grid (with carried counts) and its hover tooltip. */
    private void renderActivePanel(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        int x = leftPos, y = activePanelY;
        g.text(font, "Active gradient", x + ACTIVE_PAD, y + ACTIVE_PAD, 0xFFECECEC, false);

        Minecraft mc = this.minecraft;
        // The header is drawn even without a player, but the grid and tooltip need the player for
        // carried counts.
        if (mc == null || mc.player == null) return;

        int gridY = activeGridY();
        if (activeBlocks.isEmpty()) {
            g.text(font, "No gradient set", x + ACTIVE_PAD, gridY, 0xFF5A5D63, false);
            return;
        }
        ActiveGradientDisplay.drawGrid(g, font, mc.player, activeBlocks, x + ACTIVE_GRID_X, gridY, ActiveGradientDisplay.PER_ROW);

        int hovered = activeBlockIndexAt(mouseX, mouseY);
        if (hovered >= 0) {
            ItemStack stack = activeBlocks.get(hovered);
            int count = ActiveGradientDisplay.countCarried(mc.player, stack.getItem());
            List<Component> lines = new ArrayList<>();
            lines.add(stack.getHoverName());
            // A count of -1 leaves out the Carrying line. A count of zero is shown in red.
            if (count != -1) {
                lines.add(Component.literal("Carrying: " + count)
                        .withStyle(count == 0 ? ChatFormatting.RED : ChatFormatting.GRAY));
            }
            // The recipe hint is added only when a recipe lookup is available.
            if (RecipeLookup.isAvailable()) lines.add(Component.literal("Click to view recipes").withStyle(ChatFormatting.DARK_GRAY));
            g.setComponentTooltipForNextFrame(font, lines, mouseX, mouseY);
        }
    }

    /** Sends the ids of the active blocks (at most 64) to the server. */
    private void giveAll() {
        // Ids are mapped before the limit, so only the first MAX_BLOCKS blocks in list order are
        // sent. An empty list sends no packet.
        List<Identifier> ids = activeBlocks.stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()))
                .limit(GradientGiveAllPayload.MAX_BLOCKS)
                .toList();
        if (!ids.isEmpty()) ClientPacketDistributor.sendToServer(new GradientGiveAllPayload(ids));
    }

    @Override
    public void extractTransparentBackground(GuiGraphicsExtractor guiGraphics) {
        // Dims the whole window behind the GUI with semi-transparent black.
        guiGraphics.fill(0, 0, this.width, this.height, 0x88000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The selector overlay and the panel's text and grid are drawn after the super call, so
        // they come after the base contents.
        super.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        renderSelectorOverlay(guiGraphics);
        renderActivePanel(guiGraphics, mouseX, mouseY);
    }

    /**
     * Left empty, so no title or inventory labels are drawn.
     */
    @Override
    protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = this.leftPos;
        int y = this.topPos;

        guiGraphics.fill(x - 5, y - 5, x + GUI_WIDTH + 5, y + GUI_HEIGHT + 5, 0x44000000);
        guiGraphics.fill(x - 2, y - 2, x + GUI_WIDTH + 2, y + GUI_HEIGHT + 2, 0xFF4FD6E8);
        guiGraphics.fill(x - 1, y - 1, x + GUI_WIDTH + 1, y + GUI_HEIGHT + 1, 0xFF3A3D42);
        guiGraphics.fill(x, y, x + GUI_WIDTH, y + GUI_HEIGHT, 0xFF1C1D20);
        // The top section spans y 4 to 68 and the darker bottom section spans 76 to 152, with the
        // 1px divider at 72 between them.
        guiGraphics.fill(x + 4, y + 4, x + GUI_WIDTH - 4, y + SECTION_BOTTOM_Y - 4, 0xFF232428);
        guiGraphics.fill(x + 4, y + SECTION_BOTTOM_Y + 4, x + GUI_WIDTH - 4, y + GUI_HEIGHT - 4, 0xFF17181A);
        guiGraphics.fill(x + 4, y + SECTION_BOTTOM_Y, x + GUI_WIDTH - 4, y + SECTION_BOTTOM_Y + 1, 0xFF2A2C30);

        // Each slot background is 16px with a 1px border, on an 18px pitch, so the columns run
        // from x 8 to 168.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = x + 8 + col * 18;
                int sy = y + INV_Y + row * 18;
                guiGraphics.fill(sx, sy, sx + 16, sy + 16, 0xFF2D2F34);
                guiGraphics.fill(sx + 1, sy + 1, sx + 15, sy + 15, 0xFF151619);
            }
        }
        for (int col = 0; col < 9; col++) {
            int sx = x + 8 + col * 18;
            int sy = y + HOT_Y;
            guiGraphics.fill(sx, sy, sx + 16, sy + 16, 0xFF2D2F34);
            guiGraphics.fill(sx + 1, sy + 1, sx + 15, sy + 15, 0xFF151619);
        }

        // The panel background is drawn before super.extractContents, so the panel text drawn
        // later in extractRenderState lands on top of it.
        renderActivePanelBg(guiGraphics);
        super.extractContents(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderSelectorOverlay(GuiGraphicsExtractor guiGraphics) {
        int x = this.leftPos;
        int y = this.topPos;

        // The box borders turn orange while the cursor holds a block item, since a left-click
        // would then fill a box.
        int borderColor = isCarryingBlock() ? 0xFFF2B45E : 0xFF3A3D42;

        guiGraphics.centeredText(this.font, "Start", x + START_BOX_X + BOX_SIZE / 2, y + 8, 0xFFECECEC);
        guiGraphics.centeredText(this.font, "End", x + END_BOX_X + BOX_SIZE / 2, y + 8, 0xFFECECEC);

        drawBox(guiGraphics, x + START_BOX_X, y + BOX_Y, borderColor);
        drawBox(guiGraphics, x + END_BOX_X, y + BOX_Y, borderColor);

        renderBoxContent(guiGraphics, startBlockId, x + START_BOX_X, y + BOX_Y);
        renderBoxContent(guiGraphics, endBlockId, x + END_BOX_X, y + BOX_Y);

        if (statusMessage != null) {
            // Centred at x 88, half of GUI_WIDTH, at y 40, between the box row (18 to 36) and the
            // Custom and History buttons at 50.
            guiGraphics.centeredText(this.font, Component.literal(statusMessage).withStyle(ChatFormatting.RED), x + 88, y + 40, 0xFFECECEC);
        }
    }

    private void drawBox(GuiGraphicsExtractor guiGraphics, int x, int y, int borderColor) {
        guiGraphics.fill(x, y, x + BOX_SIZE, y + BOX_SIZE, borderColor);
        guiGraphics.fill(x + 1, y + 1, x + BOX_SIZE - 1, y + BOX_SIZE - 1, 0xFF151619);
    }

    private void renderBoxContent(GuiGraphicsExtractor guiGraphics, @Nullable Identifier id, int x, int y) {
        if (id != null) {
            // An id with no registered block resolves to air and falls through to the "?"
            // placeholder.
            Block b = BuiltInRegistries.BLOCK.getOptional(id).orElse(Blocks.AIR);
            if (b != Blocks.AIR) {
                guiGraphics.item(new ItemStack(b), x + 1, y + 1);
                return;
            }
        }
        // Centres the glyph vertically: with a 9px line height the text starts (18 - 9) / 2 = 4px
        // down.
        guiGraphics.centeredText(this.font, "?", x + BOX_SIZE / 2, y + (BOX_SIZE - this.font.lineHeight) / 2, 0xFF5A5D63);
    }

    private boolean isCarryingBlock() {
        ItemStack carried = this.menu.getCarried();
        return !carried.isEmpty() && carried.getItem() instanceof BlockItem;
    }

    /**
     * Checks run in order: a missing id, then air or identical blocks, then an unsupported Start,
     * then an unsupported End. Only passing all of them clears the message and enables the button.
     */
    private void recomputeStatus() {
        statusMessage = null;
        boolean canGenerate = false;

        if (startBlockId == null || endBlockId == null) {
            statusMessage = "Pick a Start and End block";
        } else {
            Block start = BuiltInRegistries.BLOCK.getOptional(startBlockId).orElse(Blocks.AIR);
            Block end = BuiltInRegistries.BLOCK.getOptional(endBlockId).orElse(Blocks.AIR);

            // Air covers both an unregistered id and air itself, so either one gives "Pick two
            // different blocks".
            if (start == Blocks.AIR || end == Blocks.AIR || start == end) {
                statusMessage = "Pick two different blocks";
            } else {
                BlockColorEntry sourceEntry = BlockColorEntries.getEntry(start);
                BlockColorEntry destEntry = BlockColorEntries.getEntry(end);

                if (sourceEntry == null) {
                    statusMessage = "Start block not supported";
                } else if (destEntry == null) {
                    statusMessage = "End block not supported";
                } else {
                    canGenerate = true;
                }
            }
        }
        // This can run before init, for example through the public setBlock, while the button is
        // still null.
        if (generateButton != null) generateButton.active = canGenerate;
    }

    private void openGradientMap() {
        if (startBlockId == null || endBlockId == null) return;
        Block start = BuiltInRegistries.BLOCK.getOptional(startBlockId).orElse(Blocks.AIR);
        Block end = BuiltInRegistries.BLOCK.getOptional(endBlockId).orElse(Blocks.AIR);

        BlockColorEntry startEntry = BlockColorEntries.getEntry(start);
        BlockColorEntry endEntry = BlockColorEntries.getEntry(end);

        // Leaves silently when either block has no color entry, matching the checks that disable
        // the button.
        if (startEntry == null || endEntry == null) return;

        // Both maps use the full entry list and the same endpoints; only the last flag differs,
        // false for the average map and true for the dominant map.
        GradientMap averageBlockMap = GradientMap.build(BlockColorEntries.getEntries(), startEntry, endEntry, false);
        GradientMap dominantBlockMap = GradientMap.build(BlockColorEntries.getEntries(), startEntry, endEntry, true);

        // Passes the same hand on, so the next screen works on the tool this menu was opened from.
        Minecraft.getInstance().setScreen(new BlockMapScreen(averageBlockMap, dominantBlockMap, this.menu.hand));
    }

    /** Left-click on a Start/End box sets it from the carried block; right-click clears it. */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        int button = event.button();

        // Active gradient panel: left-click a block to view its recipes.
        int activeIdx = activeBlockIndexAt(mouseX, mouseY);
        // The panel is tested first. Any mouse button over a panel block consumes the click, but
        // only a left-click opens recipes.
        if (activeIdx >= 0) {
            if (button == 0) RecipeLookup.show(activeBlocks.get(activeIdx));
            return true;
        }

        // Right-click clears the box. Other buttons are consumed with no effect, so the click
        // never reaches slot handling.
        if (isInBounds(mouseX, mouseY, this.leftPos + START_BOX_X, this.topPos + BOX_Y, BOX_SIZE, BOX_SIZE)) {
            if (button == 0) setBlockFromCarried(true);
            else if (button == 1) { startBlockId = null; recomputeStatus(); }
            return true;
        }

        if (isInBounds(mouseX, mouseY, this.leftPos + END_BOX_X, this.topPos + BOX_Y, BOX_SIZE, BOX_SIZE)) {
            if (button == 0) setBlockFromCarried(false);
            else if (button == 1) { endBlockId = null; recomputeStatus(); }
            return true;
        }

        // Clicks anywhere else get normal container handling.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop) {
        // Treat the floating active-gradient panel as inside the screen.
        if (isInBounds(mouseX, mouseY, this.leftPos, activePanelY, GUI_WIDTH, activePanelH)) return false;
        return super.hasClickedOutside(mouseX, mouseY, guiLeft, guiTop);
    }

    /** Shift-clicking a block in the inventory fills the first empty Start/End box. */
    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput clickType) {
        // A shift-click on a block stack fills the first empty box and returns before super, so
        // the stack is never moved. When both boxes are already set, the click is still consumed
        // and nothing changes.
        if (clickType == ContainerInput.QUICK_MOVE && slot != null && !slot.getItem().isEmpty()) {
            ItemStack stack = slot.getItem();
            if (stack.getItem() instanceof BlockItem blockItem) {
                Identifier id = BuiltInRegistries.BLOCK.getKey(blockItem.getBlock());
                if (startBlockId == null) startBlockId = id;
                else if (endBlockId == null) endBlockId = id;
                recomputeStatus();
                return;
            }
        }
        // Non-block items and other click types keep normal container behavior.
        super.slotClicked(slot, slotId, mouseButton, clickType);
    }

    private void setBlockFromCarried(boolean isStart) {
        ItemStack carried = this.menu.getCarried();
        // An empty or non-block carried stack changes nothing, and the status is not recomputed.
        if (!carried.isEmpty() && carried.getItem() instanceof BlockItem blockItem) {
            setBlock(isStart, BuiltInRegistries.BLOCK.getKey(blockItem.getBlock()));
        }
    }

    /** Returns the screen area of the Start or End block box. */
    public Rect2i getBoxArea(boolean isStart) {
        // Returned in screen coordinates, so it tracks leftPos and topPos after a resize.
        return new Rect2i(this.leftPos + (isStart ? START_BOX_X : END_BOX_X), this.topPos + BOX_Y, BOX_SIZE, BOX_SIZE);
    }

    /** Sets the Start or End block. */
    public void setBlock(boolean isStart, Identifier id) {
        // The id is not checked here; recomputeStatus reports an unknown or unsupported block
        // through the status text.
        if (isStart) startBlockId = id;
        else endBlockId = id;
        recomputeStatus();
    }

    private static boolean isInBounds(double mouseX, double mouseY, int x, int y, int w, int h) {
        // The range is half-open: a box at x 8 with size 18 covers 8 ≤ x < 26, so adjacent areas
        // never both match.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }
}
