package net.evrevo.betterbuildingtools.gradient.integrations.jei;

import java.util.Optional;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;

/**
 * Shared helpers for the gradient tool JEI ghost-ingredient handlers.
 */
final class GradientJeiUtil {

    /**
     * Static helpers only; never instantiated.
     */
    private GradientJeiUtil() {}

    /** Resolves an ingredient to a block registry id, or empty if it isn't a block-backed item. */
    static Optional<Identifier> blockOf(ITypedIngredient<?> ingredient) {
        // Empty when the ingredient is not an item stack, or is an item that is not a BlockItem.
        return ingredient.getItemStack()
                .filter(stack -> stack.getItem() instanceof BlockItem)
                .map(stack -> BuiltInRegistries.BLOCK.getKey(((BlockItem) stack.getItem()).getBlock()));
    }

    /** Builds a ghost target for the given screen-space area that runs {@code onAccept} on drop. */
    static <I> IGhostIngredientHandler.Target<I> target(Rect2i area, Runnable onAccept) {
        return new IGhostIngredientHandler.Target<>() {
            @Override
            public Rect2i getArea() {
                return area;
            }

            @Override
            public void accept(I ingredient) {
                // The dropped ingredient is ignored; the block was resolved when the targets were
                // built.
                onAccept.run();
            }
        };
    }

}
