package net.evrevo.betterbuildingtools.gradient.integrations.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.resources.Identifier;
import net.evrevo.betterbuildingtools.client.screen.CustomGradientScreen;

/**
 * JEI ghost-ingredient target for {@link CustomGradientScreen}.
 *
 * <p>Each gradient stage slot is its own drop target: ghost a block item ingredient and that
 * block is set into the stage under the cursor. Registered from {@link GradientToolJeiPlugin}.</p>
 */
public class CustomGradientGhostHandler implements IGhostIngredientHandler<CustomGradientScreen> {

    @Override
    @SuppressWarnings("unchecked")
    public <I> List<Target<I>> getTargetsTyped(CustomGradientScreen gui, ITypedIngredient<I> ingredient, boolean doStart) {
        Optional<Identifier> id = GradientJeiUtil.blockOf(ingredient);
        // Non-block ingredients get no targets, so no slot lights up as a drop zone.
        if (id.isEmpty()) return List.of();

        List<Target<I>> targets = new ArrayList<>();
        // One target per stage slot; with zero slots the list is empty.
        for (int i = 0; i < gui.getGradientSlotCount(); i++) {
            // A copy of i is needed because the lambda can only capture an effectively final
            // variable.
            int index = i;
            targets.add(GradientJeiUtil.target(gui.getGradientSlotArea(index), () -> gui.setGradientSlot(index, id.get())));
        }
        return targets;
    }

    @Override
    public void onComplete() {
        // No cleanup needed.
    }

}
