package net.evrevo.betterbuildingtools.gradient.integrations;

import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.evrevo.betterbuildingtools.gradient.integrations.emi.EmiRecipeLookup;
import net.evrevo.betterbuildingtools.gradient.integrations.jei.JeiRecipeLookup;

/**
 * Thin wrapper over the JEI- or EMI-backed lookup so the screens compile and run when both are
 * absent. The JEI and EMI classes are only ever loaded (and their field types only resolved) when
 * that mod is actually installed, guarded by {@link #isAvailable()}.
 */
public class RecipeLookup {

    /**
     * Checks the loaded-mod list only, so the answer holds whether or not any JEI or EMI class can
     * be loaded.
     */
    public static boolean isAvailable() {
        return ModList.get().isLoaded("jei") || ModList.get().isLoaded("emi");
    }

    public static void show(ItemStack stack) {
        // Return before touching JeiRecipeLookup so its class is never loaded without JEI.
        if (!isAvailable()) return;
        // JEI wins when both are loaded; EMI's classes are likewise only touched with EMI.
        if (ModList.get().isLoaded("jei")) JeiRecipeLookup.show(stack);
        else EmiRecipeLookup.show(stack);
    }

}
