/*
 * Emits shaped crafting recipes during data generation: one per hammer tier, built from that
 * tier's material and wooden rods, plus the gradient tool recipe made from six dyes and a stick.
 * Each hammer recipe takes an IngredientPredicate that supplies both the crafting ingredient and
 * the inventory condition that unlocks the recipe, so both come from the same material.
 */
package net.evrevo.betterbuildingtools.hammer.data.server;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.Tags;
import net.evrevo.betterbuildingtools.hammer.data.server.recipe.IngredientPredicate;
import net.evrevo.betterbuildingtools.hammer.registry.HammerItems;
import net.evrevo.betterbuildingtools.item.ModItems;

public class RecipeGenerator extends RecipeProvider {
    public RecipeGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    @Override
    protected void buildRecipes(RecipeOutput output, HolderLookup.Provider provider) {
        // Each tier's material comes from a common item tag, so any item in, for example, the
        // copper ingots tag fills the X slots.
        stickRecipe(output, HammerItems.HAMMER_COPPER.get(), IngredientPredicate.fromTag(Tags.Items.INGOTS_COPPER));
        stickRecipe(output, HammerItems.HAMMER_IRON.get(), IngredientPredicate.fromTag(Tags.Items.INGOTS_IRON));
        stickRecipe(output, HammerItems.HAMMER_DIAMOND.get(), IngredientPredicate.fromTag(Tags.Items.GEMS_DIAMOND));
        stickRecipe(output, HammerItems.HAMMER_NETHERITE.get(), IngredientPredicate.fromTag(Tags.Items.INGOTS_NETHERITE));
        gradientToolRecipe(output);
    }

    /**
     * The dyes fill the top two rows as red, orange, yellow over green, blue, purple, with a stick
     * centred below. The recipe unlocks once the player holds a stick.
     */
    private void gradientToolRecipe(RecipeOutput output) {
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.GRADIENT_TOOL.get())
                .define('R', Items.RED_DYE)
                .define('O', Items.ORANGE_DYE)
                .define('Y', Items.YELLOW_DYE)
                .define('G', Items.GREEN_DYE)
                .define('B', Items.BLUE_DYE)
                .define('P', Items.PURPLE_DYE)
                .define('X', Items.STICK)
                .pattern("ROY")
                .pattern("GBP")
                .pattern(" X ")
                .unlockedBy("has_stick", has(Items.STICK))
                .save(output);
    }

    /**
     * The recipe result is the item passed as stick. Three material slots form the head at the top
     * right, and two wooden rods run diagonally to the bottom left. The has_item unlock fires when
     * the inventory holds an item matching the material's predicate.
     */
    private void stickRecipe(RecipeOutput output, ItemLike stick, IngredientPredicate material) {
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, stick)
                .define('X', material.ingredient())
                .define('#', Tags.Items.RODS_WOODEN)
                .pattern(" XX")
                .pattern(" #X")
                .pattern("#  ")
                .unlockedBy("has_item", inventoryTrigger(material.predicate()))
                .save(output);
    }
}
