/*
 * Holds a deferred register for recipe serializers in the betterbuildingtools namespace, targeting
 * the built-in recipe serializer registry.
 */
package net.evrevo.betterbuildingtools.hammer.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HammerRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(
            BuiltInRegistries.RECIPE_SERIALIZER, "betterbuildingtools");
}
