/*
 * Client screen that lists the block sequences kept by GradientHistory and lets the player send
 * one or more of them through GradientConfirm.apply. Every init reloads entries from the history.
 * If the history lacks the held tool's current sequence, init inserts it at the top, builds one
 * row of item stacks per entry, and sizes the panel from the longest row. A row index links
 * entries, rowStacks, activeRow and selectedRows, so the two lists must stay the same length and
 * order. Back reopens the screen this one was opened from.
 */
package net.evrevo.betterbuildingtools.client.screen;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.client.gui.ThemedButton;
import net.evrevo.betterbuildingtools.gradient.history.GradientHistory;
import net.evrevo.betterbuildingtools.gradient.history.SavedGradient;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;

/**
 * Gradient history screen: lists previously used block sequences. Selected entries are
 * applied together via Confirm.
 */
public class GradientHistoryScreen extends Screen {
    private static final int CELL = 18;
    private static final int PADDING = 8;
    private static final int ROW_GAP = 3;
    private static final int TITLE_H = 14;
    /**
     * Width reserved after a row's cells for its "axis ×size" text and the Active tag.
     */
    private static final int LABEL_W = 80;
    private static final int EMPTY_H = 30;
    private static final int CONTROLS_H = 26;
    private static final int MIN_W = 240;

    private final InteractionHand hand;
    private final Screen parent;

    private final List<SavedGradient> entries = new ArrayList<>();
    /**
     * Entry r's stacks are at rowStacks.get(r); they are rebuilt together with entries in init.
     */
    private final List<List<ItemStack>> rowStacks = new ArrayList<>();

    /** Row index matching the hammer's currently active gradient, or -1 if none. */
    private int activeRow = -1;

    /** Rows selected for confirmation (ctrl-click toggles, plain click replaces). */
    private final Set<Integer> selectedRows = new LinkedHashSet<>();

    /**
     * Enabled only while at least one row is selected.
     */
    private Button confirmButton;

    /** Set once this screen has seen a click; releases before that are ignored. */
    private boolean sawOwnClick = false;

    private int panelX, panelY, panelW, panelH;
    private int rowsTop;

    public GradientHistoryScreen(InteractionHand hand, Screen parent) {
        super(Component.literal("Gradient History"));
        this.hand = hand;
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        // Clearing first keeps a repeated init from appending the history a second time.
        entries.clear();
        rowStacks.clear();
        entries.addAll(GradientHistory.getEntries());
        // findActiveRow may insert an entry at index 0, so it has to run before rowStacks is
        // built; otherwise the stacks would be off by one from their entries.
        findActiveRow();
        entries.forEach(e -> rowStacks.add(e.toItemStacks()));
        buildLayout();

        int controlsY = panelY + panelH - PADDING - 16;
        addRenderableWidget(Button.builder(Component.literal("Back"), b -> {
            if (minecraft != null) minecraft.setScreen(parent);
        }).bounds(panelX + PADDING, controlsY, 50, 16).build(ThemedButton::new));

        confirmButton = Button.builder(Component.literal("Confirm"), b -> onConfirm())
                .bounds(panelX + panelW - PADDING - 60, controlsY, 60, 16).build(ThemedButton::new);
        // selectedRows is not cleared in init, so the button's state carries over when the screen
        // is rebuilt.
        confirmButton.active = !selectedRows.isEmpty();
        addRenderableWidget(confirmButton);
    }

    /** Marks the hammer's current gradient as active, adding it to the list if not yet remembered. */
    private void findActiveRow() {
        activeRow = -1;
        if (minecraft == null || minecraft.player == null) return;
        ItemStack tool = minecraft.player.getItemInHand(hand);
        if (!GradientTool.hasGradientConfig(tool)) return;

        List<Identifier> active = GradientTool.getSequence(tool);
        for (int i = 0; i < entries.size(); i++) {
            // The match uses only the block list. An entry with the same blocks but a different
            // axis or size still counts as active.
            if (entries.get(i).blocks().equals(active)) {
                activeRow = i;
                return;
            }
        }
        // Not in history yet — show it as the active row.
        entries.add(0, new SavedGradient(active, GradientTool.getAxis(tool).getName().toUpperCase(Locale.ROOT),
                GradientTool.getBuildSize(tool)));
        activeRow = 0;
    }

    private void buildLayout() {
        // The widest row sets the width. Eleven blocks give 198 + 80 = 278, which exceeds the 240
        // floor, so panelW is 294; an empty history gives 240 + 16 = 256.
        int maxCols = rowStacks.stream().mapToInt(List::size).max().orElse(0);
        int contentW = Math.max(maxCols * CELL + LABEL_W, MIN_W);
        panelW = contentW + PADDING * 2;

        // n rows have n - 1 gaps. Three rows give 3 * 21 - 3 = 60, so panelH = 8 + 14 + 60 + 26 +
        // 8 = 116.
        int listH = entries.isEmpty() ? EMPTY_H : entries.size() * (CELL + ROW_GAP) - ROW_GAP;
        panelH = PADDING + TITLE_H + listH + CONTROLS_H + PADDING;
        panelX = (width - panelW) / 2;
        panelY = (height - panelH) / 2;
        rowsTop = panelY + PADDING + TITLE_H;
    }

    private void onConfirm() {
        List<SavedGradient> chosen = new ArrayList<>();
        // A LinkedHashSet iterates in the order rows were selected. The first row picked is
        // therefore the gradient GradientConfirm sends to the server, and indices no longer in
        // range are skipped.
        for (int idx : selectedRows) {
            if (idx >= 0 && idx < entries.size()) chosen.add(entries.get(idx));
        }
        if (chosen.isEmpty()) return;
        GradientConfirm.apply(hand, -1, chosen);
        onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(0, 0, this.width, this.height, 0x55000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        int border = 0xFF3A3D42, inner = 0xFF1C1D20;
        g.fill(panelX - 1, panelY - 1, panelX + panelW + 1, panelY + panelH + 1, border);
        g.fill(panelX, panelY, panelX + panelW, panelY + panelH, inner);

        super.extractRenderState(g, mouseX, mouseY, delta);
        g.text(this.font, this.title, panelX + PADDING, panelY + PADDING, 0xFFECECEC, false);

        if (entries.isEmpty()) {
            g.centeredText(this.font, "No saved gradients yet", panelX + panelW / 2,
                    rowsTop + (EMPTY_H - this.font.lineHeight) / 2, 0xFF5A5D63);
        }

        // Holds the stack under the pointer, if any; its tooltip is queued once after every row is
        // drawn.
        ItemStack hovered = ItemStack.EMPTY;
        int left = panelX + PADDING;

        for (int r = 0; r < entries.size(); r++) {
            List<ItemStack> stacks = rowStacks.get(r);
            int cy = rowY(r);
            for (int c = 0; c < stacks.size(); c++) {
                int cx = left + c * CELL;
                g.fill(cx, cy, cx + CELL, cy + CELL, 0xFF2D2F34);
                g.fill(cx + 1, cy + 1, cx + CELL - 1, cy + CELL - 1, 0xFF151619);
                g.item(stacks.get(c), cx + 1, cy + 1);

                if (mouseX >= cx && mouseX < cx + CELL && mouseY >= cy && mouseY < cy + CELL)
                    hovered = stacks.get(c);
            }

            SavedGradient entry = entries.get(r);
            // Each label starts 6 px after its own row's last cell, so labels do not line up
            // across rows of different length.
            int labelX = left + stacks.size() * CELL + 6;
            int labelY = cy + (CELL - this.font.lineHeight) / 2 + 1;
            String sizeLabel = entry.axis() + " ×" + entry.buildSize();
            g.text(this.font, sizeLabel, labelX, labelY, 0xFF5A5D63, false);
            if (r == activeRow) {
                g.text(this.font, "Active", labelX + this.font.width(sizeLabel) + 6, labelY,
                        0xFF4FD6E8, false);
            }

            boolean selected = selectedRows.contains(r);
            // A selected row gets an orange outline, which takes precedence over the cyan outline
            // of the active row.
            if (selected || r == activeRow) {
                g.outline(left - 1, cy - 1, stacks.size() * CELL + 2, CELL + 2,
                        selected ? 0xFFF2B45E : 0xFF4FD6E8);
            }
        }

        String hint = "Ctrl+click to select multiple";
        g.text(this.font, hint, panelX + panelW - PADDING - this.font.width(hint), panelY + PADDING,
                0xFF5A5D63, false);

        if (!hovered.isEmpty()) {
            g.setTooltipForNextFrame(this.font, hovered, mouseX, mouseY);
        }
    }

    // ---- mouse interaction --------------------------------------------------

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x(), mouseY = event.y(); int button = event.button();
        sawOwnClick = true;

        if (button == 0) {
            int rowIdx = rowAt(mouseX, mouseY);
            if (rowIdx >= 0) {
                if (event.hasControlDown()) {
                    // Ctrl-click toggles: remove returns false when the row was absent, and the
                    // row is then added. A plain click leaves exactly one row selected.
                    if (!selectedRows.remove(rowIdx)) selectedRows.add(rowIdx);
                } else {
                    selectedRows.clear();
                    selectedRows.add(rowIdx);
                }
                if (confirmButton != null) confirmButton.active = !selectedRows.isEmpty();
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    /** Eats phantom releases for clicks we never saw opening the screen. */
    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Ignores releases that arrive before this screen has seen its own press.
        if (!sawOwnClick) return false;
        return super.mouseReleased(event);
    }

    private int rowY(int rowIdx) {
        return rowsTop + rowIdx * (CELL + ROW_GAP);
    }

    private int rowAt(double mx, double my) {
        // Any x inside the panel counts, so clicking a row's label or the blank space beside it
        // selects that row. The 3 px gaps between rows return -1.
        if (mx < panelX || mx >= panelX + panelW) return -1;
        for (int r = 0; r < entries.size(); r++) {
            int cy = rowY(r);
            if (my >= cy && my < cy + CELL) return r;
        }
        return -1;
    }

    public Rect2i getPanelArea() { return new Rect2i(panelX, panelY, panelW, panelH); }

    @Override
    public boolean isPauseScreen() { return false; }
}
