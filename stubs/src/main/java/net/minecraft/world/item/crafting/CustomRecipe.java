// Stand-in for Minecraft's CustomRecipe: a special crafting recipe whose data file names only its type.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

public abstract class CustomRecipe implements CraftingRecipe {
	private final CraftingBookCategory category;

	protected CustomRecipe(CraftingBookCategory category) {
		this.category = category;
	}

	public CraftingBookCategory category() {
		return category;
	}

	public static class Serializer<T extends CustomRecipe> implements RecipeSerializer<T> {
		@FunctionalInterface
		public interface Factory<T> {
			T create(CraftingBookCategory category);
		}

		private final Factory<T> factory;

		public Serializer(Factory<T> factory) {
			this.factory = factory;
		}

		public T fromJson(JsonObject json) {
			String category = json.has("category") ? json.get("category").getAsString() : "misc";
			// An unknown category throws IllegalArgumentException here; Minecraft's codec reports
			// a parse error instead.
			return factory.create(CraftingBookCategory.valueOf(category.toUpperCase(java.util.Locale.ROOT)));
		}
	}
}
