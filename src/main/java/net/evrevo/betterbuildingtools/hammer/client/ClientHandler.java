package net.evrevo.betterbuildingtools.hammer.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.evrevo.betterbuildingtools.hammer.items.hammer.ItemHammer;

import org.jetbrains.annotations.Nullable;

/**
 * The hammer's client side: its options key opens the options screen for the hammer held.
 */
public class ClientHandler {
    /**
     * Registered by BetterBuildingToolsClient. G by default.
     */
    public static final KeyMapping KEY_HAMMER_OPTIONS = new KeyMapping(
            "key.betterbuildingtools.hammer_options",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_G,
            KeyMapping.Category.MISC);

    public static void registerKeymapping(RegisterKeyMappingsEvent event) {
        event.register(KEY_HAMMER_OPTIONS);
    }

    public static void onClientSetup(FMLClientSetupEvent event) {
        NeoForge.EVENT_BUS.addListener(ClientHandler::onClientTick);
    }

    private static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        while (KEY_HAMMER_OPTIONS.consumeClick()) {
            // Presses without a hammer in hand, or over another screen, are dropped.
            if (mc.player == null || mc.screen != null) continue;
            InteractionHand hand = hammerHand(mc.player);
            if (hand != null) mc.setScreen(new HammerOptionsScreen(hand));
        }
    }

    /** The hand holding a hammer, or null. Main hand wins ties. */
    @Nullable
    private static InteractionHand hammerHand(Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand).getItem() instanceof ItemHammer) return hand;
        }
        return null;
    }
}
