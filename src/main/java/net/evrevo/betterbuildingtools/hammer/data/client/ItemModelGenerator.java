/*
 * Writes an item model during data generation for every entry in HammerItems.ITEMS, picking the
 * model kind by the item's runtime type. Hammers get a handheld model, block items inherit their
 * block's model, and all other items get a flat generated model. The entry's registry path is used
 * as the model name and to build the parent or texture path.
 */
package net.evrevo.betterbuildingtools.hammer.data.client;

import net.minecraft.data.PackOutput;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.evrevo.betterbuildingtools.hammer.items.hammer.ItemHammer;
import net.evrevo.betterbuildingtools.hammer.registry.HammerItems;

import org.jetbrains.annotations.NotNull;

public class ItemModelGenerator extends ItemModelProvider {
    public ItemModelGenerator(PackOutput packOutput, ExistingFileHelper existingFileHelper) {
        super(packOutput, "betterbuildingtools", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        for (DeferredHolder<Item, ? extends Item> entry : HammerItems.ITEMS.getEntries()) {
            Item item = entry.get();
            String name = entry.getId().getPath();
            if (item instanceof ItemHammer) {
                generateHammer(name);
            } else if (item instanceof BlockItem) {
                // The parent is this mod's block model with the same path, e.g. an item path foo
                // gets betterbuildingtools:block/foo as its parent.
                withExistingParent(name, modLoc("block/" + name));
            } else {
                // A flat sprite model whose layer0 texture is item/ followed by the path, e.g. bar
                // gives item/bar.
                withExistingParent(name, "item/generated")
                        .texture("layer0", "item/" + name);
            }
        }
    }

    /**
     * The handheld parent draws the item held like a tool, with its texture at the mod's
     * item/<name>.
     */
    private void generateHammer(String name) {
        withExistingParent(name, "item/handheld")
                .texture("layer0", modLoc("item/" + name));
    }

    @Override
    public @NotNull String getName() {
        // The label the data generator uses for this provider.
        return "Building Hammer item models";
    }
}
