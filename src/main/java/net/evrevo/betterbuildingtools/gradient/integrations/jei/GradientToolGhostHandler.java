package net.evrevo.betterbuildingtools.gradient.integrations.jei;

import java.util.List;
import java.util.Optional;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.resources.Identifier;
import net.evrevo.betterbuildingtools.client.screen.GradientToolScreen;

/**
 * JEI ghost-ingredient target for {@link GradientToolScreen}.
 *
 * <p>Each block box is its own drop target: ghost a block item ingredient over a box and that
 * block becomes the corresponding gradient anchor. Registered from {@link GradientToolJeiPlugin}.</p>
 */
public class GradientToolGhostHandler implements IGhostIngredientHandler<GradientToolScreen> {

    @Override
    @SuppressWarnings("unchecked")
    public <I> List<Target<I>> getTargetsTyped(GradientToolScreen gui, ITypedIngredient<I> ingredient, boolean doStart) {
        Optional<Identifier> id = GradientJeiUtil.blockOf(ingredient);
        // Nothing to offer for non-block ingredients.
        if (id.isEmpty()) return List.of();

        // true and false pick the two anchor boxes; both targets carry the same block, and the box
        // it lands on decides which anchor changes.
        return List.of(
                GradientJeiUtil.target(gui.getBoxArea(true), () -> gui.setBlock(true, id.get())),
                GradientJeiUtil.target(gui.getBoxArea(false), () -> gui.setBlock(false, id.get()))
        );
    }

    @Override
    public void onComplete() {
        // No cleanup needed.
    }

}
