/*
 * Reads the held hammer's options from its stack into screen fields, lays out a centred panel with
 * one button per option, and lets the button callbacks edit those fields. After each edit, send
 * relabels the pressed button and sends the full option set for the hand the screen was opened
 * with. The screen itself never writes the stack. Rendering dims the world, draws the framed
 * panel, then the buttons and the title.
 */
package net.evrevo.betterbuildingtools.hammer.client;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.client.gui.DirectionalButton;
import net.evrevo.betterbuildingtools.client.gui.Theme;
import net.evrevo.betterbuildingtools.client.gui.ThemedButton;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;
import net.evrevo.betterbuildingtools.network.HammerOptionsPayload;

/**
 * The hammer's options, one button each. Left click steps an option forward, right click back;
 * every change is sent to the server at once.
 */
public class HammerOptionsScreen extends Screen {
    private static final int PANEL_W = 180;
    private static final int PADDING = 10;
    private static final int TITLE_H = 14;
    private static final int BUTTON_H = 18;
    private static final int ROW_GAP = 4;
    /**
     * One row per button added in init (rowY 0 to 5); panelH is sized from this, so adding a
     * button means raising it.
     */
    private static final int ROWS = 6;
    /** The circle diameter steps through 0 (no circle) to this and wraps. */
    private static final int MAX_DIAMETER = 16;

    /**
     * Fixed when the screen opens; options are read from this hand's stack and every payload names
     * it.
     */
    private final InteractionHand hand;
    /**
     * Working copy of the options that the button callbacks change; it starts from the stack in
     * init.
     */
    private HammerOptions.LOCK lock;
    private HammerOptions.DIRECTION direction;
    private HammerOptions.MATCH match;
    private int circleDiameter;
    private boolean replace;
    private boolean random;

    /**
     * Set in init before any button is placed, because rowY reads panelY; the extract methods
     * reuse the same values.
     */
    private int panelX, panelY, panelH;

    public HammerOptionsScreen(InteractionHand hand) {
        super(Component.literal("Hammer Options"));
        this.hand = hand;
    }

    @Override
    protected void init() {
        super.init();
        // Without a player the screen stays empty, with no options read and no buttons added.
        if (minecraft == null || minecraft.player == null) return;
        HammerOptions options = HammerOptions.read(minecraft.player.getItemInHand(hand));
        lock = options.lock();
        direction = options.direction();
        match = options.match();
        circleDiameter = options.circleDiameter();
        replace = options.replace();
        random = options.random();

        // The last row has no gap after it, hence minus ROW_GAP: 10 + 14 + 6 * (18 + 4) - 4 + 10 =
        // 162.
        panelH = PADDING + TITLE_H + ROWS * (BUTTON_H + ROW_GAP) - ROW_GAP + PADDING;
        // Integer halves of the leftover space, e.g. a width of 480 gives panelX (480 - 180) / 2 =
        // 150.
        panelX = (width - PANEL_W) / 2;
        panelY = (height - panelH) / 2;
        int x = panelX + PADDING;
        int w = PANEL_W - PADDING * 2;

        addRenderableWidget(new DirectionalButton(x, rowY(0), w, BUTTON_H, lockLabel(),
                b -> { lock = step(lock, HammerOptions.LOCK.values(), 1); send(b, lockLabel()); },
                b -> { lock = step(lock, HammerOptions.LOCK.values(), -1); send(b, lockLabel()); }));
        addRenderableWidget(new DirectionalButton(x, rowY(1), w, BUTTON_H, directionLabel(),
                b -> { direction = step(direction, HammerOptions.DIRECTION.values(), 1); send(b, directionLabel()); },
                b -> { direction = step(direction, HammerOptions.DIRECTION.values(), -1); send(b, directionLabel()); }));
        addRenderableWidget(new DirectionalButton(x, rowY(2), w, BUTTON_H, matchLabel(),
                b -> { match = step(match, HammerOptions.MATCH.values(), 1); send(b, matchLabel()); },
                b -> { match = step(match, HammerOptions.MATCH.values(), -1); send(b, matchLabel()); }));
        // Modulo MAX_DIAMETER + 1 = 17 keeps 0 through 16, so stepping forward from 16 gives 0
        // (Off) and stepping back from 0 gives floorMod(-1, 17) = 16.
        addRenderableWidget(new DirectionalButton(x, rowY(3), w, BUTTON_H, circleLabel(),
                b -> { circleDiameter = Math.floorMod(circleDiameter + 1, MAX_DIAMETER + 1); send(b, circleLabel()); },
                b -> { circleDiameter = Math.floorMod(circleDiameter - 1, MAX_DIAMETER + 1); send(b, circleLabel()); }));
        addRenderableWidget(new ThemedButton(x, rowY(4), w, BUTTON_H, replaceLabel(),
                b -> { replace = !replace; send(b, replaceLabel()); }));
        addRenderableWidget(new ThemedButton(x, rowY(5), w, BUTTON_H, randomLabel(),
                b -> { random = !random; send(b, randomLabel()); }));
    }

    /** Relabels the pressed button and sends all options to the server. */
    private void send(Button button, Component label) {
        button.setMessage(label);
        // The payload carries every field, not only the changed one, so the server receives the
        // screen's whole current state.
        ClientPacketDistributor.sendToServer(new HammerOptionsPayload(hand,
                new HammerOptions(lock, direction, match, circleDiameter, replace, random)));
    }

    private int rowY(int row) {
        return panelY + PADDING + TITLE_H + row * (BUTTON_H + ROW_GAP);
    }

    /** The constant delta steps away from value, wrapping at both ends. */
    private static <E extends Enum<E>> E step(E value, E[] values, int delta) {
        // floorMod keeps a negative sum in range: LOCK.NONE (ordinal 0) stepped by -1 gives
        // floorMod(-1, 5) = 4, which is EAST_WEST.
        return values[Math.floorMod(value.ordinal() + delta, values.length)];
    }

    /** NORTH_SOUTH reads "North south". */
    private static String name(Enum<?> value) {
        String lower = value.name().toLowerCase(Locale.ROOT).replace('_', ' ');
        return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
    }

    private Component lockLabel() {
        return Component.literal("Lock: " + name(lock));
    }

    private Component directionLabel() {
        return Component.literal("Direction: " + name(direction));
    }

    private Component matchLabel() {
        return Component.literal("Match: " + name(match));
    }

    private Component circleLabel() {
        // A diameter of 0 means no circle, so it shows as Off rather than 0.
        return Component.literal("Circle: " + (circleDiameter > 0 ? String.valueOf(circleDiameter) : "Off"));
    }

    private Component replaceLabel() {
        return Component.literal("Replace: " + (replace ? "On" : "Off"));
    }

    private Component randomLabel() {
        return Component.literal("Random: " + (random ? "On" : "Off"));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Fills the whole screen with black at alpha 0x55, leaving the world visible behind the
        // panel.
        guiGraphics.fill(0, 0, this.width, this.height, 0x55000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float delta) {
        // Fills one pixel past the panel on each side; the surface fill drawn over it next leaves
        // a one-pixel frame.
        g.fill(panelX - 1, panelY - 1, panelX + PANEL_W + 1, panelY + panelH + 1, Theme.BORDER_STRONG);
        g.fill(panelX, panelY, panelX + PANEL_W, panelY + panelH, Theme.SURFACE);
        // Buttons are drawn over the panel, the title on top.
        super.extractRenderState(g, mouseX, mouseY, delta);
        g.text(this.font, this.title, panelX + PADDING, panelY + PADDING, Theme.TEXT, false);
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
