/*
 * Shows the average-color and dominant-color gradient maps as stacked rows of block-texture cells
 * in a centered panel, and sends the rows the player selects, with the chosen axis and height, to
 * GradientConfirm as saved gradients. init calls buildLayout first; it fills rows and rowIsAverage
 * and computes the panel geometry that the widgets, click hit-testing and rendering all read.
 * Clicks change selectedRows, which sets both the Confirm button's active state and the row
 * outlines. A shift-click in creative mode instead sends a pick-block packet for one cell. tick
 * advances textureOffset, which both rotates the sprite each cell shows and steps animated
 * textures through their frames.
 */
package net.evrevo.betterbuildingtools.client.screen;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.client.gui.ThemedButton;
import net.evrevo.betterbuildingtools.client.gui.ThemedSlider;
import net.evrevo.betterbuildingtools.gradient.BlockColorEntry;
import net.evrevo.betterbuildingtools.gradient.GradientMap;
import net.evrevo.betterbuildingtools.gradient.history.SavedGradient;
import net.evrevo.betterbuildingtools.mixin.SpriteContentsAccessor;
import net.evrevo.betterbuildingtools.network.GradientPickBlockPayload;
import net.evrevo.betterbuildingtools.util.AnimationReflection;

public class BlockMapScreen extends Screen {
    /**
     * Pixel size of one square cell; rows are stacked every CELL + ROW_GAP pixels, and hit-testing
     * uses the same spacing.
     */
    private static final int CELL = 18;
    private static final int PADDING = 8;
    private static final int ROW_GAP = 3;
    /**
     * Height reserved at the bottom of the panel; the axis buttons, Confirm and the slider are
     * positioned relative to its top edge.
     */
    private static final int CONTROLS_HEIGHT = 64;
    private static final int HINT_HEIGHT = 14;
    private static final int MIN_PANEL_W = 200;

    private static final String MULTI_SELECT_HINT = "Ctrl+click to select multiple";

    private final GradientMap averageBlockMap;
    private final GradientMap dominantBlockMap;
    private final InteractionHand hand;
    /**
     * Grows by 0.03 per tick: the integer part is added to each cell's sprite index, and the
     * fractional part selects the animation frame in drawCell.
     */
    private float textureOffset = 0f;

    // Flattened row data and corresponding average/dominant flags
    private List<List<GradientMap.Cell>> rows = new ArrayList<>();
    /**
     * Parallel to rows, index for index; it decides whether a hovered cell's tooltip shows the
     * average or the dominant color.
     */
    private List<Boolean> rowIsAverage = new ArrayList<>();
    private int panelX, panelY, panelW, panelH, gridLeft;

    /**
     * Indexes into rows, kept in insertion order so the first still-selected row in click order
     * becomes firstRow in onConfirm.
     */
    private final Set<Integer> selectedRows = new LinkedHashSet<>();
    /**
     * Ranges from 1 to 50 through BuildSizeSlider.
     */
    private int buildSize = 16;
    /**
     * Only ever set to "X", "Y" or "Z" by the axis buttons; the highlight in extractRenderState
     * treats anything other than X or Y as Z.
     */
    private String axis = "Y";
    private Button confirmButton;

    public BlockMapScreen(GradientMap averageBlockMap, GradientMap dominantBlockMap, InteractionHand hand) {
        super(Component.literal("Gradient Map"));
        this.averageBlockMap = averageBlockMap;
        this.dominantBlockMap = dominantBlockMap;
        this.hand = hand;
    }

    @Override
    protected void init() {
        super.init();
        // Must run before the widgets are created, because every bound below depends on the panel
        // position and size it computes.
        buildLayout();

        int controlsTop = panelY + panelH - CONTROLS_HEIGHT;

        // The three axis buttons sit at x offsets 0, 24 and 48, which extractRenderState repeats
        // to place the highlight behind the chosen one.
        addRenderableWidget(Button.builder(Component.literal("X"), b -> axis = "X")
                .bounds(panelX + PADDING, controlsTop + 8, 20, 16)
                .build(ThemedButton::new));
        addRenderableWidget(Button.builder(Component.literal("Y"), b -> axis = "Y")
                .bounds(panelX + PADDING + 24, controlsTop + 8, 20, 16)
                .build(ThemedButton::new));
        addRenderableWidget(Button.builder(Component.literal("Z"), b -> axis = "Z")
                .bounds(panelX + PADDING + 48, controlsTop + 8, 20, 16)
                .build(ThemedButton::new));

        addRenderableWidget(new BuildSizeSlider(panelX + PADDING, controlsTop + 32, panelW - PADDING * 2, 16));

        confirmButton = Button.builder(Component.literal("Confirm"), b -> onConfirm())
                .bounds(panelX + panelW - PADDING - 60, controlsTop + 8, 60, 16)
                .build(ThemedButton::new);
        // selectedRows is a field, so if init runs again the button's state is restored from the
        // existing selection.
        confirmButton.active = !selectedRows.isEmpty();
        addRenderableWidget(confirmButton);
    }

    /**
     * For each level 0 to 4, adds the average row and then the dominant row, skipping empty ones,
     * so the two kinds interleave level by level.
     */
    private void buildLayout() {
        rows.clear();
        rowIsAverage.clear();
        for (int y = 0; y < 5; y++) {
            Collection<GradientMap.Cell> avgRow = averageBlockMap.getRow(y);
            Collection<GradientMap.Cell> domRow = dominantBlockMap.getRow(y);
            if (!avgRow.isEmpty())  { rows.add(new ArrayList<>(avgRow));  rowIsAverage.add(true);  }
            if (!domRow.isEmpty())  { rows.add(new ArrayList<>(domRow));  rowIsAverage.add(false); }
        }

        // Falls back to 1 when there are no rows, so the width calculation below still works.
        int maxCols = rows.stream().mapToInt(List::size).max().orElse(1);

        // Example: 3 rows, the widest with 10 cells, gives panelW = max(180 + 16, 200) = 200 and
        // panelH = 16 + 14 + 63 − 3 + 64 = 154.
        panelW = Math.max(maxCols * CELL + PADDING * 2, MIN_PANEL_W);
        panelH = PADDING * 2 + HINT_HEIGHT + rows.size() * (CELL + ROW_GAP) - ROW_GAP + CONTROLS_HEIGHT;
        panelX = (width - panelW) / 2;
        panelY = (height - panelH) / 2;
        // Centers the widest row; each cell is then offset from here by its cellX, so shorter rows
        // are not re-centered.
        gridLeft = panelX + (panelW - maxCols * CELL) / 2;
    }

    /**
     * Builds one SavedGradient per valid selected row, and lists only the registry ID of the first
     * block in each cell's block map.
     */
    private void onConfirm() {
        List<SavedGradient> gradients = new ArrayList<>();
        int firstRow = -1;

        for (int rowIdx : selectedRows) {
            // Indexes outside the current rows are skipped.
            if (rowIdx < 0 || rowIdx >= rows.size()) continue;
            if (firstRow < 0) firstRow = rowIdx;

            // Registry ID of each cell's first block, in row order
            List<Identifier> sequence = rows.get(rowIdx).stream()
                    .flatMap(cell -> cell.entry.getBlocks().keySet().stream().findFirst().stream())
                    .map(BuiltInRegistries.BLOCK::getKey)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            gradients.add(new SavedGradient(sequence, axis, buildSize));
        }

        // If no row produced a gradient, nothing is applied and the screen stays open.
        if (gradients.isEmpty()) return;

        // firstRow is the earliest-clicked valid selection, not the lowest index.
        GradientConfirm.apply(hand, firstRow, gradients);
        onClose();
    }

    @Override
    public void tick() {
        super.tick();
        textureOffset += 0.03f;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Translucent dark overlay over the whole screen behind the panel.
        guiGraphics.fill(0, 0, width, height, 0x55000000);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        int button = event.button();
        if (button == 0) {
            // The clickable band runs from below the hint text to the top of the controls area.
            int rowsTop    = panelY + PADDING + HINT_HEIGHT;
            int rowsBottom = panelY + panelH - CONTROLS_HEIGHT;

            if (mouseX >= panelX && mouseX < panelX + panelW
                    && mouseY >= rowsTop && mouseY < rowsBottom) {

                for (int rowIdx = 0; rowIdx < rows.size(); rowIdx++) {
                    int cy = rowsTop + rowIdx * (CELL + ROW_GAP);
                    // The 3-pixel gaps between rows match no row, so a click there falls through
                    // to super.
                    if (mouseY >= cy && mouseY < cy + CELL) {
                        // A shift-click by a creative player picks the clicked cell's first block
                        // instead of changing the selection.
                        if (event.hasShiftDown() && minecraft != null && minecraft.player != null && minecraft.player.isCreative()) {
                            List<GradientMap.Cell> row = rows.get(rowIdx);
                            for (GradientMap.Cell cell : row) {
                                int cx = gridLeft + cell.cellX * CELL;
                                if (mouseX >= cx && mouseX < cx + CELL) {
                                    Block clicked = cell.entry.getBlocks().keySet().stream().findFirst().orElse(null);
                                    if (clicked != null) {
                                        Identifier id = BuiltInRegistries.BLOCK.getKey(clicked);
                                        if (id != null)
                                            ClientPacketDistributor.sendToServer(new GradientPickBlockPayload(id));
                                    }
                                    // The click is consumed even when the cell has no block or no
                                    // registry ID, so no packet is sent.
                                    return true;
                                }
                            }
                        } else {
                            if (event.hasControlDown()) {
                                // Ctrl toggles the row: remove returns false when the row was
                                // absent, and the row is then added.
                                if (!selectedRows.remove(rowIdx)) selectedRows.add(rowIdx);
                            } else {
                                // A plain click replaces the whole selection with this one row.
                                selectedRows.clear();
                                selectedRows.add(rowIdx);
                            }
                            if (confirmButton != null)
                                confirmButton.active = !selectedRows.isEmpty();
                        }
                        return true;
                    }
                }
            }
        }
        // Other mouse buttons, and clicks outside the rows, reach super so the buttons and the
        // slider still get them.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta) {
        // A 1-pixel border rectangle with the panel body drawn over it.
        guiGraphics.fill(panelX - 1, panelY - 1, panelX + panelW + 1, panelY + panelH + 1, 0xFF3A3D42);
        guiGraphics.fill(panelX,     panelY,     panelX + panelW,     panelY + panelH,     0xFF1C1D20);

        int controlsTop = panelY + panelH - CONTROLS_HEIGHT;
        int axisHY = controlsTop + 8;
        // Drawn before super renders the widgets, so the 20x16 button covers the middle of this
        // 22x18 fill and leaves a 1-pixel colored ring.
        int axisHX = panelX + PADDING + (axis.equals("X") ? 0 : axis.equals("Y") ? 24 : 48);
        guiGraphics.fill(axisHX - 1, axisHY - 1, axisHX + 21, axisHY + 17, 0xFF4FD6E8);

        super.extractRenderState(guiGraphics, mouseX, mouseY, delta);

        guiGraphics.centeredText(font, MULTI_SELECT_HINT,
                panelX + panelW / 2, panelY + PADDING, 0xFF5A5D63);

        BlockColorEntry hoveredEntry   = null;
        boolean         hoveredIsAverage = true;
        int hoveredCellX = -1, hoveredCellY = -1;

        int rowsTop = panelY + PADDING + HINT_HEIGHT;

        for (int rowIdx = 0; rowIdx < rows.size(); rowIdx++) {
            List<GradientMap.Cell> row = rows.get(rowIdx);
            boolean isAverage = rowIsAverage.get(rowIdx);
            int cy = rowsTop + rowIdx * (CELL + ROW_GAP);

            for (GradientMap.Cell cell : row) {
                int cx = gridLeft + cell.cellX * CELL;
                // Adding the row index gives each row a different starting sprite, and all rows
                // rotate together as textureOffset grows.
                drawCell(guiGraphics, cell.entry, rowIdx + (int) textureOffset, cx, cy);

                // Cells do not overlap, so at most one cell matches the mouse each frame.
                if (mouseX >= cx && mouseX < cx + CELL && mouseY >= cy && mouseY < cy + CELL) {
                    hoveredEntry    = cell.entry;
                    hoveredIsAverage = isAverage;
                    hoveredCellX    = cx;
                    hoveredCellY    = cy;
                }
            }
        }

        for (int selectedRow : selectedRows) {
            if (selectedRow < 0 || selectedRow >= rows.size()) continue;
            int selCy = rowsTop + selectedRow * (CELL + ROW_GAP);
            // The outline width follows this row's cell count from gridLeft and does not follow
            // the widest row.
            int selW  = rows.get(selectedRow).size() * CELL;
            guiGraphics.outline(gridLeft - 1, selCy - 1, selW + 2, CELL + 2, 0xFFF2B45E);
        }

        // Drawn after the selection outlines so the hover frame appears on top.
        if (hoveredCellX >= 0)
            guiGraphics.outline(hoveredCellX - 1, hoveredCellY - 1, CELL + 2, CELL + 2, 0xFFECECEC);

        if (hoveredEntry != null) {
            LinkedList<FormattedCharSequence> text = new LinkedList<>();
            Vec3 colorVec = hoveredIsAverage ? hoveredEntry.averageColor() : hoveredEntry.dominantColor();
            // Color components are scaled to 0–255; e.g. (1.0, 0.5, 0.0) gives r=255, g=127, b=0
            // and the label "#ff7f00" in that color.
            int r = (int)(colorVec.x * 255);
            int g = (int)(colorVec.y * 255);
            int b = (int)(colorVec.z * 255);
            int colorInt = (r << 16) | (g << 8) | b;
            text.addFirst(FormattedCharSequence.forward(
                    String.format("#%02x%02x%02x", r, g, b),
                    Style.EMPTY.withColor(colorInt)));
            // After the hex line, each block in the entry is listed by name on its own line.
            for (Block block : hoveredEntry.getBlocks().keySet())
                text.add(FormattedCharSequence.forward(block.getName().getString(), Style.EMPTY));
            guiGraphics.setTooltipForNextFrame(font, text, mouseX, mouseY);
        }
    }

    /**
     * Blits one cell from the given sprite; for a non-animated sprite it uses the full 0–1 UV
     * range of the texture, and for an animated one only the current frame's UV window.
     */
    private void drawCell(GuiGraphicsExtractor context, BlockColorEntry entry, int spriteIndex, int x, int y) {
        SpriteContents sprite = entry.getSprite(spriteIndex);
        SpriteContentsAccessor accessor = (SpriteContentsAccessor) (Object) sprite;
        Object animatedTexture = AnimationReflection.getAnimatedTexture(sprite);

        int spriteWidth  = accessor.getWidth();
        int spriteHeight = accessor.getHeight();
        NativeImage mipImage = sprite.byMipLevel[0];

        float u = 0, v = 0, udiff = 1, vdiff = 1;
        if (animatedTexture != null && mipImage != null) {
            // The fraction of the texture that one frame covers; e.g. a 16x16 sprite on a 16x256
            // strip gives udiff 1 and vdiff 1/16.
            udiff = (float) spriteWidth / mipImage.getWidth();
            vdiff = (float) spriteHeight / mipImage.getHeight();
            List<Object> frames = AnimationReflection.getFrames(animatedTexture);
            // Uses only the fractional part of textureOffset; e.g. offset 2.5 with 8 frames
            // selects frame entry 4.
            int frameIdx = (int)((textureOffset - (int)textureOffset) * frames.size());
            int index = AnimationReflection.getIndex(frames.get(frameIdx));
            // The frame's position is scaled by the frame size to get the top-left UV.
            u = AnimationReflection.getFrameX(animatedTexture, index) * udiff;
            v = AnimationReflection.getFrameY(animatedTexture, index) * vdiff;
        }
        context.blit(entry.getTexture(spriteIndex), x, y, x + CELL, y + CELL,
                u, u + udiff, v, v + vdiff);
    }

    @Override
    public boolean isPauseScreen() { return false; }

    /**
     * Maps the slider value 0–1 to buildSize 1–50; the initial value of (16 − 1) / 49 matches the
     * default of 16.
     */
    private class BuildSizeSlider extends ThemedSlider {
        BuildSizeSlider(int x, int y, int width, int height) {
            super(x, y, width, height, Component.literal("Gradient Height: " + buildSize),
                    (buildSize - 1) / 49.0);
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.literal("Gradient Height: " + buildSize));
        }

        @Override
        protected void applyValue() {
            // Truncation plus 1: a value of 0 gives 1, 0.5 gives 25, and 1.0 gives 50.
            buildSize = (int) (value * 49) + 1;
        }
    }
}
