// Stand-in for EMI's EmiApi: the recipe view records what it was asked to show.
package dev.emi.emi.api;

import dev.emi.emi.api.stack.*;
import java.util.*;

public final class EmiApi {
	public static final List<EmiIngredient> SHOWN = new ArrayList<>();

	private EmiApi() {}

	public static void displayRecipes(EmiIngredient ingredient) {
		SHOWN.add(ingredient);
	}
}
