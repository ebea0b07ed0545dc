// Stand-in for JEI's IGhostIngredientHandler: drop targets for dragged ingredients.
package mezz.jei.api.gui.handlers;

import java.util.*;
import mezz.jei.api.ingredients.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.renderer.*;

/**
 * JEI's interface also has a default shouldHighlightTargets, which is absent here.
 */
public interface IGhostIngredientHandler<T extends Screen> {
	<I> List<Target<I>> getTargetsTyped(T gui, ITypedIngredient<I> ingredient, boolean doStart);

	void onComplete();

	interface Target<I> {
		Rect2i getArea();

		void accept(I ingredient);
	}
}
