/*
 * Shows a small container panel with one slider that sets a demagnetization coil's radius. Each
 * changed value is sent to the server together with the block position. radius starts from the
 * menu's initialRadius and is shared by the slider and previewZone, which returns the box of that
 * radius around the block.
 */
package net.evrevo.betterbuildingtools.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.block.entity.DemagnetizationCoilBlockEntity;
import net.evrevo.betterbuildingtools.client.gui.ThemedSlider;
import net.evrevo.betterbuildingtools.menu.DemagnetizationCoilMenu;
import net.evrevo.betterbuildingtools.network.CoilRangePayload;

@OnlyIn(Dist.CLIENT)
public class DemagnetizationCoilScreen extends AbstractContainerScreen<DemagnetizationCoilMenu> {

    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 46;
    private static final int SLIDER_Y = 20;

    private int radius;

    public DemagnetizationCoilScreen(DemagnetizationCoilMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, GUI_WIDTH, GUI_HEIGHT);
        this.radius = menu.initialRadius;
    }

    /**
     * Inflates the unit block box at the menu position by radius on every side; e.g. radius 3
     * gives a 7x7x7 box.
     */
    public AABB previewZone() {
        return new AABB(this.menu.pos).inflate(radius);
    }

    @Override
    protected void init() {
        super.init();

        this.addRenderableWidget(new RangeSlider(leftPos + 8, topPos + SLIDER_Y, GUI_WIDTH - 16, 18));
    }

    /**
     * The empty override means no default background is drawn behind the panel.
     */
    @Override
    public void extractTransparentBackground(GuiGraphicsExtractor guiGraphics) {}

    @Override
    protected void extractLabels(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY) {
        guiGraphics.text(font, this.title, 8, 7, 0xFFECECEC, false);
    }

    @Override
    public void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = leftPos;
        int y = topPos;
        // Layers from the outside in: a translucent shadow, an accent frame, a border and the
        // body, all drawn before super renders the contents over them.
        guiGraphics.fill(x - 5, y - 5, x + GUI_WIDTH + 5, y + GUI_HEIGHT + 5, 0x44000000);
        guiGraphics.fill(x - 2, y - 2, x + GUI_WIDTH + 2, y + GUI_HEIGHT + 2, 0xFF4FD6E8);
        guiGraphics.fill(x - 1, y - 1, x + GUI_WIDTH + 1, y + GUI_HEIGHT + 1, 0xFF3A3D42);
        guiGraphics.fill(x, y, x + GUI_WIDTH, y + GUI_HEIGHT, 0xFF1C1D20);

        super.extractContents(guiGraphics, mouseX, mouseY, partialTick);
    }

    private class RangeSlider extends ThemedSlider {

        private static final int MIN = 3;
        private static final int MAX = DemagnetizationCoilBlockEntity.maxRadius();

        RangeSlider(int x, int y, int width, int height) {
            // Maps radius into 0–1; Math.max(1, …) prevents division by zero if MAX is not above
            // MIN. E.g. with MAX 19, radius 11 gives 8/16 = 0.5.
            super(x, y, width, height, Component.empty(), (radius - MIN) / (double) Math.max(1, MAX - MIN));
            // Called because super was given an empty label.
            updateMessage();
        }

        private int sliderRadius() {
            // Rounds rather than truncates; e.g. with MAX 19, a value of 0.5 gives 3 + 8 = 11.
            return MIN + (int) Math.round(value * (MAX - MIN));
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.translatable("betterbuildingtools.demagnetization_coil.range",
                    sliderRadius() ));
        }

        @Override
        protected void applyValue() {
            int newRadius = Mth.clamp(sliderRadius(), MIN, MAX);

            // Slider moves that do not change the whole-number radius send no packet.
            if(newRadius == radius)
                return;

            radius = newRadius;
            ClientPacketDistributor.sendToServer(new CoilRangePayload(menu.pos, radius));
        }
    }
}
