// Stand-in for JEI's IFocusFactory.
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.*;

public interface IFocusFactory {
	default <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> type, V value) {
		return new IFocus<>(role, type, value);
	}
}
