/*
 * Registers the weathering chisel recipe serializer under the "betterbuildingtools" namespace
 * through a deferred register. The entry only reaches the game's registry after register hooks the
 * deferred register onto the mod event bus.
 */
package net.evrevo.betterbuildingtools.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "betterbuildingtools");

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<WeatheringChiselRecipe>> WEATHERING_CHISEL_RECIPE =
            RECIPE_SERIALIZERS.register("weathering_chisel", () -> WeatheringChiselRecipe.SERIALIZER);

    public static void register(IEventBus modEventBus) {
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
