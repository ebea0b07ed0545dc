package net.evrevo.betterbuildingtools.client.screen;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.evrevo.betterbuildingtools.gradient.history.GradientHistory;
import net.evrevo.betterbuildingtools.gradient.history.SavedGradient;
import net.evrevo.betterbuildingtools.network.GradientHammerPayload;

/**
 * Shared confirm action for the gradient screens: sends the first of the given gradients
 * to the server and records all of them in the gradient history.
 */
final class GradientConfirm {
    private GradientConfirm() {}

    /**
     * Only the first gradient reaches the server, but every one is added to history. An empty list
     * does neither.
     */
    static void apply(InteractionHand hand, int selectedRow, List<SavedGradient> gradients) {
        if (gradients.isEmpty()) return;
        SavedGradient active = gradients.get(0);
        ClientPacketDistributor.sendToServer(
                new GradientHammerPayload(hand, selectedRow,
                        active.buildSize(), active.axis(), active.blocks()));
        GradientHistory.addAll(gradients);
    }
}
