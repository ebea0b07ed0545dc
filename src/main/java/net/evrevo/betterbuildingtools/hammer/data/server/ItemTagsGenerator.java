/*
 * Generates item tag data for the mod during data generation, putting the four hammer items into
 * the building hammers tag. The block tag provider's contents getter is passed to the superclass
 * so item tags can copy block tags, but addTags here only adds items directly.
 */
package net.evrevo.betterbuildingtools.hammer.data.server;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.evrevo.betterbuildingtools.hammer.basics.HammerTags;
import net.evrevo.betterbuildingtools.hammer.registry.HammerItems;

public class ItemTagsGenerator extends ItemTagsProvider {
    public ItemTagsGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                             TagsProvider<Block> blockTagProvider, ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, blockTagProvider.contentsGetter(),
                "betterbuildingtools", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The items are listed by hand, so a hammer registered later in HammerItems is not tagged
        // until it is added to this call.
        tag(HammerTags.BUILDING_HAMMERS)
                .add(HammerItems.HAMMER_COPPER.get(),
                    HammerItems.HAMMER_IRON.get(),
                    HammerItems.HAMMER_DIAMOND.get(),
                    HammerItems.HAMMER_NETHERITE.get());
    }
}
