// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public interface CraftingRecipe {
	boolean matches(CraftingInput input, Level level);

	ItemStack assemble(CraftingInput input, HolderLookup.Provider registries);

	/**
	 * All empty; Minecraft returns items' remainders, like buckets.
	 */
	default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
		return NonNullList.withSize(input.size(), ItemStack.EMPTY);
	}

	RecipeSerializer<? extends CraftingRecipe> getSerializer();
}
