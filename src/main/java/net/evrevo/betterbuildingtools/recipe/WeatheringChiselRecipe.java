package net.evrevo.betterbuildingtools.recipe;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.evrevo.betterbuildingtools.item.custom.WeatheringChisel;

import org.jetbrains.annotations.NotNull;

/**
 * Shapeless special recipe: the weathering chisel plus exactly one block that weathers gives that
 * block's next weathering stage (vanilla's copper oxidation stages), and the chisel comes back
 * damaged by one.
 */
public class WeatheringChiselRecipe extends CustomRecipe {
    /**
     * The recipe has no settings beyond its book category, so one serializer serves every copy of
     * the recipe file.
     */
    public static final RecipeSerializer<WeatheringChiselRecipe> SERIALIZER =
            new CustomRecipe.Serializer<>(WeatheringChiselRecipe::new);

    public WeatheringChiselRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(@NotNull CraftingInput input, @NotNull Level level) {
        return nextStage(input).isPresent();
    }

    @Override
    public @NotNull ItemStack assemble(@NotNull CraftingInput input, HolderLookup.@NotNull Provider registries) {
        return nextStage(input).map(ItemStack::new).orElse(ItemStack.EMPTY);
    }

    /**
     * The block is used up; the chisel stays in its slot with one more point of damage, or is
     * gone when that point breaks it.
     */
    @Override
    public @NotNull NonNullList<ItemStack> getRemainingItems(@NotNull CraftingInput input) {
        NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.getItem() instanceof WeatheringChisel) {
                ItemStack chisel = stack.copyWithCount(1);
                chisel.setDamageValue(chisel.getDamageValue() + 1);
                if (chisel.getDamageValue() < chisel.getMaxDamage()) {
                    remaining.set(i, chisel);
                }
            }
        }
        return remaining;
    }

    /**
     * The next weathering stage of the grid's block, or empty unless the grid holds exactly one
     * chisel and exactly one block item with a next stage, and nothing else.
     */
    private static Optional<Block> nextStage(CraftingInput input) {
        int chisels = 0;
        Optional<Block> next = Optional.empty();
        int blocks = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            if (stack.getItem() instanceof WeatheringChisel) {
                chisels++;
            } else if (stack.getItem() instanceof BlockItem blockItem) {
                blocks++;
                // Fully oxidized copper and every block that does not weather have no next stage.
                next = WeatheringCopper.getNext(blockItem.getBlock());
            } else {
                return Optional.empty();
            }
        }
        return chisels == 1 && blocks == 1 ? next : Optional.empty();
    }

    @Override
    public @NotNull RecipeSerializer<WeatheringChiselRecipe> getSerializer() {
        return SERIALIZER;
    }
}
