/*
 * Client screen where the player fills an eleven-slot row with block identifiers taken from their
 * inventory, picks an axis and a height, and confirms. init runs buildLayout before adding
 * widgets, and the render code, gradientSlotAt and invSlotAt all repeat the same CELL-based grid
 * arithmetic, so a layout change has to be made in all of them. A click on an inventory block puts
 * its identifier into carrying, and a click or drag over the top row copies it into gradientSlots.
 * onConfirm drops the empty slots and passes the sequence, axis and buildSize to
 * GradientConfirm.apply.
 */
package net.evrevo.betterbuildingtools.client.screen;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.evrevo.betterbuildingtools.client.gui.ThemedButton;
import net.evrevo.betterbuildingtools.client.gui.ThemedSlider;
import net.evrevo.betterbuildingtools.gradient.history.SavedGradient;

import org.jetbrains.annotations.Nullable;

/**
 * Custom Gradient builder. Lets the player pick blocks from their inventory into an 11-slot
 * gradient sequence, choose an axis, and set a build size before confirming.
 */
public class CustomGradientScreen extends Screen {
    private static final int SLOT_COUNT = 11;
    private static final int CELL = 18;
    private static final int PADDING = 8;
    /**
     * Covers the button row (16 px) plus the slider placed 26 px lower (16 px): 26 + 16 = 42.
     */
    private static final int CONTROLS_H = 42;

    private final InteractionHand hand;

    /** The 11 gradient slots; null when empty. */
    private final Identifier[] gradientSlots = new Identifier[SLOT_COUNT];

    /** The block type being carried by the cursor (picked up from the player's inventory). */
    @Nullable private Identifier carrying = null;

    /**
     * Kept within 1..50 by the slider mapping in BuildSizeSlider.applyValue.
     */
    private int buildSize = 16;
    /**
     * Holds "X", "Y" or "Z" as set by the axis buttons; the highlight in extractRenderState treats
     * any value other than X or Y as Z.
     */
    private String axis = "Y";

    /**
     * Stays false until this screen receives a press; mouseReleased ignores releases until then.
     */
    private boolean sawOwnClick = false;

    private int panelX, panelY, panelW, panelH;
    private int slotsRowY;
    private int controlsY;
    private int sepY;
    private int invMainY, invHotY, invOffsetX;

    public CustomGradientScreen(InteractionHand hand) {
        super(Component.literal("Custom Gradient"));
        this.hand = hand;
    }

    @Override
    protected void init() {
        super.init();
        // Widget bounds below read panelX, panelW and controlsY, so the layout must be computed
        // before any widget is added.
        buildLayout();

        // Axis radio buttons
        addRenderableWidget(Button.builder(Component.literal("X"), b -> this.axis = "X")
                .bounds(panelX + PADDING, controlsY, 20, 16).build(ThemedButton::new));
        // The axis buttons sit at offsets 0, 24 and 48 from the panel's inner edge.
        // extractRenderState uses the same offsets for its highlight box, so the two must change
        // together.
        addRenderableWidget(Button.builder(Component.literal("Y"), b -> this.axis = "Y")
                .bounds(panelX + PADDING + 24, controlsY, 20, 16).build(ThemedButton::new));
        addRenderableWidget(Button.builder(Component.literal("Z"), b -> this.axis = "Z")
                .bounds(panelX + PADDING + 48, controlsY, 20, 16).build(ThemedButton::new));

        // Clear / Confirm
        addRenderableWidget(Button.builder(Component.literal("Clear"), b -> Arrays.fill(gradientSlots, null))
                .bounds(panelX + panelW - PADDING - 90, controlsY, 44, 16).build(ThemedButton::new));
        // Confirm ends at panelW - PADDING, and Clear starts 90 px from that edge. With both 44 px
        // wide, this leaves a 2 px gap between them.
        addRenderableWidget(Button.builder(Component.literal("Confirm"), b -> onConfirm())
                .bounds(panelX + panelW - PADDING - 44, controlsY, 44, 16).build(ThemedButton::new));

        // Build size slider
        addRenderableWidget(new BuildSizeSlider(panelX + PADDING,
                controlsY + 26, panelW - PADDING * 2, 16));
    }

    /** Computes all panel-relative coordinates and sets the screen-position fields. */
    private void buildLayout() {
        // 214 = 2 * PADDING + SLOT_COUNT * CELL = 16 + 198, so the gradient row exactly fills the
        // inner width. The inventory offset then works out to (214 - 162) / 2 = 26.
        panelW = 214;
        // centre the 9-column (9 * 18 = 162px) inventory grid in the panel
        this.invOffsetX = (panelW - 162) / 2;

        int slotsRowRelY = PADDING;
        int controlsRelY = slotsRowRelY + CELL + 8;
        int sepRelY = controlsRelY + CONTROLS_H;
        int invMainRelY = sepRelY + 6;
        // Worked offsets from the panel top: slots 8, controls 8 + 18 + 8 = 34, separator 34 + 42
        // = 76, main inventory 82, hotbar 82 + 54 + 4 = 140, so the panel height is 140 + 18 + 8 =
        // 166.
        int invHotRelY = invMainRelY + 3 * CELL + 4;
        // panel bottom = bottom of the hotbar row + padding
        int panelHRel = invHotRelY + CELL + PADDING;

        // Integer division centres the panel; on an odd leftover the spare pixel ends up on the
        // right or bottom.
        panelX = (width - panelW) / 2;
        panelY = (height - panelHRel) / 2;
        panelH = panelHRel;

        this.slotsRowY = panelY + slotsRowRelY;
        this.controlsY = panelY + controlsRelY;
        this.sepY = panelY + sepRelY;
        this.invMainY = panelY + invMainRelY;
        this.invHotY = panelY + invHotRelY;
    }

    private void onConfirm() {
        // Empty slots are dropped and the order is kept, so slots [A, empty, B] become the
        // sequence [A, B].
        List<Identifier> sequence = Arrays.stream(gradientSlots)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // With nothing placed, the click does nothing and the screen stays open.
        if (sequence.isEmpty()) return;

        // Wraps this single gradient in a list. GradientConfirm.apply sends it to the server and
        // adds it to the history.
        GradientConfirm.apply(hand, -1, List.of(new SavedGradient(sequence, axis, buildSize)));
        onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dims the whole screen with black at alpha 0x55.
        guiGraphics.fill(0, 0, this.width, this.height, 0x55000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        int border = 0xFF3A3D42, inner = 0xFF1C1D20;
        g.fill(panelX - 1, panelY - 1, panelX + panelW + 1, panelY + panelH + 1, border);
        g.fill(panelX, panelY, panelX + panelW, panelY + panelH, inner);

        // Draws a 22×18 box behind the selected axis button. It is drawn before super so the
        // button covers it and only a 1 px border shows.
        int axisHX = panelX + PADDING + (axis.equals("X") ? 0 : axis.equals("Y") ? 24 : 48);
        g.fill(axisHX - 1, controlsY - 1, axisHX + 21, controlsY + 17, 0xFF4FD6E8);

        // Widgets are drawn here, so the slots, inventory and carried icon drawn afterwards appear
        // on top of them.
        super.extractRenderState(g, mouseX, mouseY, delta);
        g.fill(panelX, sepY, panelX + panelW, sepY + 1, 0xFF2A2C30);

        // Row 1: gradient slots
        for (int i = 0; i < SLOT_COUNT; i++) {
            int sx = panelX + PADDING + i * CELL;
            boolean hov = mouseX >= sx && mouseX < sx + CELL && mouseY >= slotsRowY && mouseY < slotsRowY + CELL;
            g.fill(sx, slotsRowY, sx + CELL, slotsRowY + CELL, 0xFF2D2F34);
            g.fill(sx + 1, slotsRowY + 1, sx + CELL - 1, slotsRowY + CELL - 1, 0xFF151619);

            if (gradientSlots[i] != null) {
                // An identifier that isn't registered falls back to AIR. AIR gets the same "?"
                // placeholder as an empty slot.
                Block b = BuiltInRegistries.BLOCK.getOptional(gradientSlots[i]).orElse(Blocks.AIR);
                if (b != Blocks.AIR) g.item(new ItemStack(b), sx + 1, slotsRowY + 1);
                else g.centeredText(this.font, "?", sx + CELL / 2, slotsRowY + (CELL - this.font.lineHeight) / 2, 0xFF5A5D63);
            } else {
                g.centeredText(this.font, "?", sx + CELL / 2, slotsRowY + (CELL - this.font.lineHeight) / 2, 0xFF5A5D63);
            }
            // hover overlay
            if (hov) g.fill(sx + 1, slotsRowY + 1, sx + CELL - 1, slotsRowY + CELL - 1, 0x234FD6E8);
        }

        // Player inventory slots and contents
        if (minecraft != null && minecraft.player != null) {
            Inventory inv = minecraft.player.getInventory();
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    int sx = panelX + invOffsetX + col * CELL;
                    int sy = invMainY + row * CELL;
                    g.fill(sx, sy, sx + CELL, sy + CELL, 0xFF2D2F34);
                    g.fill(sx + 1, sy + 1, sx + CELL - 1, sy + CELL - 1, 0xFF151619);
                    // Main inventory rows map to indices 9..35; for example, row 2, column 8 gives
                    // 2 * 9 + 8 + 9 = 35. invSlotAt and getInvItem use the same mapping.
                    ItemStack stack = inv.getItem(row * 9 + col + 9);
                    if (!stack.isEmpty()) g.item(stack, sx + 1, sy + 1);
                }
            }
            for (int col = 0; col < 9; col++) {
                int sx = panelX + invOffsetX + col * CELL;
                g.fill(sx, invHotY, sx + CELL, invHotY + CELL, 0xFF2D2F34);
                g.fill(sx + 1, invHotY + 1, sx + CELL - 1, invHotY + CELL - 1, 0xFF151619);
                // The hotbar row shows inventory indices 0..8.
                ItemStack stack = inv.getItem(col);
                if (!stack.isEmpty()) g.item(stack, sx + 1, invHotY + 1);
            }
        }

        // Cursor-carried block
        if (carrying != null) {
            Block b = BuiltInRegistries.BLOCK.getOptional(carrying).orElse(Blocks.AIR);
            // Offsets by 8 so the 16 px icon is centred on the pointer.
            if (b != Blocks.AIR) g.item(new ItemStack(b), mouseX - 8, mouseY - 8);
        }
    }

    // ---- mouse interaction --------------------------------------------------

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x(), mouseY = event.y(); int button = event.button();
        sawOwnClick = true;

        // Click on a gradient (top-row) slot
        int gradIdx = gradientSlotAt(mouseX, mouseY);
        // The gradient row is checked before the inventory, and any click on it is consumed. A
        // left click with nothing carried leaves the slot unchanged.
        if (gradIdx >= 0) {
            if (button == 0 && carrying != null) gradientSlots[gradIdx] = carrying;
            else if (button == 1) gradientSlots[gradIdx] = null; // right-click clears the slot
            return true;
        }

        // Click on a player inventory slot - pick up (left) or place in first empty slot (shift)
        int[] invSlot = invSlotAt(mouseX, mouseY);
        if (invSlot != null && minecraft != null && minecraft.player != null) {
            ItemStack stack = getInvItem(invSlot[0], invSlot[1]);
            // Only block items can be taken. A left click on an empty slot or a non-block item
            // drops whatever is carried. A shift-click with any button fills the first free
            // gradient slot and leaves carrying unchanged.
            if (!stack.isEmpty() && stack.getItem() instanceof BlockItem blockItem) {
                Identifier id = BuiltInRegistries.BLOCK.getKey(blockItem.getBlock());
                if (event.hasShiftDown()) {
                    placeInFirstEmpty(id);
                } else if (button == 0) {
                    carrying = id;
                }
            } else if (button == 0) {
                carrying = null;
            }
            return true;
        }
        // Clicks outside both grids go on to the widgets.
        return super.mouseClicked(event, doubleClick);
    }

    /** Eats phantom releases for clicks we never saw opening the screen. */
    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Returning false without delegating keeps the widgets from seeing a release that belongs
        // to a press made before this screen opened.
        if (!sawOwnClick) return false;
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        double mouseX = event.x(); double mouseY = event.y(); int button = event.button();
        // Dragging paints: holding left fills every slot passed over with the carried block, and
        // holding right clears them. Other drags fall through to the widgets.
        int gradIdx = gradientSlotAt(mouseX, mouseY);
        if (gradIdx >= 0) {
            if (button == 0 && carrying != null) { gradientSlots[gradIdx] = carrying; return true; }
            else if (button == 1) { gradientSlots[gradIdx] = null; return true; }
        }
        return super.mouseDragged(event, dx, dy);
    }

    // ---- layout accessors ---------------------------------------------------

    public int getGradientSlotCount() { return SLOT_COUNT; }
    /**
     * Before init has run the panel fields are zero, so these rectangles are only meaningful after
     * layout. setGradientSlot throws ArrayIndexOutOfBoundsException for an index outside 0..10.
     */
    public Rect2i getGradientSlotArea(int index) { return new Rect2i(panelX + PADDING + index * CELL, slotsRowY, CELL, CELL); }
    public void setGradientSlot(int index, Identifier id) { gradientSlots[index] = id; }
    public Rect2i getPanelArea() { return new Rect2i(panelX, panelY, panelW, panelH); }

    // ---- inventory helpers ---------------------------------------------------

    private void placeInFirstEmpty(Identifier id) {
        // If all eleven slots are already filled, the identifier is discarded.
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (gradientSlots[i] == null) { gradientSlots[i] = id; return; }
        }
    }

    private int gradientSlotAt(double mx, double my) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            int sx = panelX + PADDING + i * CELL;
            if (mx >= sx && mx < sx + CELL && my >= slotsRowY && my < slotsRowY + CELL) return i;
        }
        return -1;
    }

    // Returns [row, col] inside the player inventory; row -1 = hotbar.
    private int[] invSlotAt(double mx, double my) {
        // Returns {row, col} for the main grid, {-1, col} for the hotbar, or null when the pointer
        // is over neither.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = panelX + invOffsetX + col * CELL;
                int sy = invMainY + row * CELL;
                if (mx >= sx && mx < sx + CELL && my >= sy && my < sy + CELL) return new int[]{row, col};
            }
        }
        for (int col = 0; col < 9; col++) {
            int sx = panelX + invOffsetX + col * CELL;
            if (mx >= sx && mx < sx + CELL && my >= invHotY && my < invHotY + CELL) return new int[]{-1, col};
        }
        return null;
    }

    /**
     * Inverts invSlotAt's encoding: row -1 reads hotbar index col, and other rows use row * 9 +
     * col + 9 as in the draw loops.
     */
    private ItemStack getInvItem(int row, int col) {
        if (minecraft == null || minecraft.player == null) return ItemStack.EMPTY;
        if (row == -1) return minecraft.player.getInventory().getItem(col);
        return minecraft.player.getInventory().getItem(row * 9 + col + 9);
    }

    /**
     * The game keeps running while this screen is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * An inner class so that moving the slider writes straight into the enclosing screen's
     * buildSize.
     */
    private class BuildSizeSlider extends ThemedSlider {
        BuildSizeSlider(int x, int y, int width, int height) {
            // The starting position is the inverse of applyValue: the default 16 gives (16 - 1) /
            // 49 ≈ 0.306.
            super(x, y, width, height, Component.literal("Gradient Height: " + buildSize),
                    (buildSize - 1) / 49.0);
        }
        protected void updateMessage() { setMessage(Component.literal("Gradient Height: " + buildSize)); }
        /**
         * Maps 0..1 onto 1..50 with truncation; for example, 0.5 * 49 = 24.5 truncates to 24,
         * giving 25.
         */
        protected void applyValue() { buildSize = (int) (this.value * 49.0) + 1; }
    }
}
