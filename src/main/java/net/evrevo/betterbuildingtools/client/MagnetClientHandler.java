package net.evrevo.betterbuildingtools.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.network.MagnetTogglePayload;

/**
 * The toggle key only asks the server; the server finds the first magnet the player carries and
 * toggles it (ModEvents.toggleEquippedMagnet).
 */
public class MagnetClientHandler {
    /**
     * Registered by BetterBuildingToolsClient next to the hammer's key mappings. M by default.
     */
    public static final KeyMapping KEY_TOGGLE_MAGNET = new KeyMapping(
            "key.betterbuildingtools.toggle_magnet",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_M,
            KeyMapping.Category.MISC);

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        // Without a player there is no connection to send on.
        if (Minecraft.getInstance().player == null) return;
        // One payload per press, so two quick presses in one tick toggle twice.
        while (KEY_TOGGLE_MAGNET.consumeClick()) {
            ClientPacketDistributor.sendToServer(MagnetTogglePayload.INSTANCE);
        }
    }
}
