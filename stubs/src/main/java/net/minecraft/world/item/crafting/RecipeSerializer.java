// Stand-in for Minecraft's RecipeSerializer: how a recipe type is read from its data file.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

@FunctionalInterface
public interface RecipeSerializer<T> {
	T fromJson(JsonObject json);
}
