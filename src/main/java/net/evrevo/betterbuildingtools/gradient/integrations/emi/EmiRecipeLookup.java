package net.evrevo.betterbuildingtools.gradient.integrations.emi;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.world.item.ItemStack;

public class EmiRecipeLookup {
    /**
     * Opens the EMI recipe view for the given item stack.
     */
    public static void show(ItemStack stack) {
        // EMI takes its own stack type, so the vanilla stack is wrapped first.
        EmiApi.displayRecipes(EmiStack.of(stack));
    }
}
