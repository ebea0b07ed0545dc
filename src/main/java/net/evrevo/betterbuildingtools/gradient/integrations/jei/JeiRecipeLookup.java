package net.evrevo.betterbuildingtools.gradient.integrations.jei;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Opens JEI's recipe view through the runtime GradientToolJeiPlugin hands over.
 */
public class JeiRecipeLookup {
    /**
     * null while JEI has no runtime: before it is available and after it is torn down.
     */
    @Nullable private static IJeiRuntime runtime;

    public static void setRuntime(@Nullable IJeiRuntime jeiRuntime) {
        runtime = jeiRuntime;
    }

    /**
     * Shows the recipes that make the stack; does nothing without a runtime.
     */
    public static void show(ItemStack stack) {
        if (runtime == null) return;
        runtime.getRecipesGui().show(runtime.getJeiHelpers().getFocusFactory()
                .createFocus(RecipeIngredientRole.OUTPUT, VanillaTypes.ITEM_STACK, stack));
    }
}
