package net.evrevo.betterbuildingtools.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.client.gui.Theme;
import net.evrevo.betterbuildingtools.item.component.BagContents;
import net.evrevo.betterbuildingtools.item.component.BagMode;
import net.evrevo.betterbuildingtools.item.custom.PlantBag;
import net.evrevo.betterbuildingtools.network.PlantBagPayload;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side Plant Bag behavior: Shift + mouse wheel cycles the block to
 * place, and a HUD box above the hotbar shows which block is next. The scroll
 * only triggers while the player is holding a place-mode bag in the held
 * slot, so the vanilla hotbar scroll is untouched otherwise.
 */
public class PlantBagClientHandler {

    /** Side length of the HUD box. */
    private static final int BOX = 22;
    /** Vertical breathing room between the box and the action bar message. */
    private static final int MESSAGE_GAP = 6;

    /**
     * The event is cancelled only after a payload is sent, so every early return below leaves the
     * vanilla hotbar scroll working.
     */
    @SubscribeEvent
    public void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        // An open screen keeps the wheel for its own scrolling.
        if (player == null || mc.screen != null) return;
        if (!player.isShiftKeyDown() || event.getScrollDeltaY() == 0) return;

        InteractionHand hand = placingBagHand(player);
        if (hand == null) return;

        ItemStack bag = player.getItemInHand(hand);
        // Nothing to cycle past a single stack — leave the event alone.
        if (PlantBag.getContents(bag).size() < 2) return;

        // Scrolling up steps back through the palette, down steps forward.
        int delta = event.getScrollDeltaY() > 0 ? -1 : 1;
        // The server does the actual cycling. The client sends only a step of -1 or +1.
        ClientPacketDistributor.sendToServer(new PlantBagPayload(hand, PlantBagPayload.Action.SCROLL, delta));
        // Without cancelling, the hotbar would also move one slot on the same wheel tick.
        event.setCanceled(true);
    }

    /** The hand holding a place-mode plant bag, or null. Main hand wins ties. */
    @Nullable
    private static InteractionHand placingBagHand(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            // Bags in a non-placing mode are skipped, so scrolling with them keeps its vanilla
            // meaning.
            if (stack.getItem() instanceof PlantBag && PlantBag.getMode(stack).places()) {
                return hand;
            }
        }
        return null;
    }

    /**
     * Draws the selected block as a small labelled box above the hotbar,
     * placed above the action-bar message line.
     */
    public static void renderHud(GuiGraphicsExtractor g, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        if (player == null || player.isSpectator() || mc.options.hideGui) return;

        InteractionHand hand = placingBagHand(player);
        if (hand == null) return;

        ItemStack bag = player.getItemInHand(hand);
        BagContents contents = PlantBag.getContents(bag);
        boolean random = PlantBag.getMode(bag) == BagMode.PLACE_RANDOM;
        BagContents.Entry selected = contents.selectedEntry();

        int x = g.guiWidth() / 2 - BOX / 2;
        // The vanilla action bar floats just above the hotbar: 68px up in
        // normal use, pushed higher by taller status bars.
        int messageY = g.guiHeight() - Math.max(Math.max(mc.gui.leftHeight, mc.gui.rightHeight) + 9, 68);
        // The box's bottom edge sits 4px plus MESSAGE_GAP above the message line.
        int y = messageY - 4 - MESSAGE_GAP - BOX;
        Font font = mc.font;

        Component label;
        if (contents.isEmpty()) {
            label = Component.translatable("betterbuildingtools.plant_bag.empty");
        } else if (random) {
            label = Component.translatable("betterbuildingtools.plant_bag.mode.place_random");
        } else {
            // This branch runs only for a non-empty bag, as does the item drawing below, so
            // selected is only read when there is an entry.
            label = selected.toStack(1).getHoverName().copy().append(" (" + selected.count() + ")");
        }
        g.centeredText(font, label, x + BOX / 2, y - font.lineHeight - 2, Theme.TEXT);

        g.fill(x, y, x + BOX, y + BOX, random ? Theme.WARN : Theme.ACCENT);
        g.fill(x + 1, y + 1, x + BOX - 1, y + BOX - 1, Theme.SLOT_BG);

        // An empty bag still gets its frame and background. Only the icon is left out.
        if (contents.isEmpty()) return;
        if (random) {
            // Doubled question mark in the warning colour, matching the box border.
            g.pose().pushMatrix();
            g.pose().translate(x + BOX / 2.0F, y + BOX / 2.0F);
            g.pose().scale(2.0F, 2.0F);
            // These coordinates are in the translated, doubled space, so they centre the glyph on
            // the middle of the box.
            g.text(font, "?", -font.width("?") / 2 + 1, -font.lineHeight / 2 + 1, Theme.WARN, true);
            g.pose().popMatrix();
        } else {
            g.item(selected.toStack(1), x + 3, y + 3);
        }
    }
}
