// Stand-in for JEI's IFocus: an ingredient in a role that the recipe view looks up.
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.*;

public record IFocus<V>(RecipeIngredientRole role, IIngredientType<V> type, V value) {
}
