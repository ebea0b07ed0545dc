/*
 * Builds, once per run, the list of colour entries used for gradients, with one candidate entry
 * for each registered block that passes a fullness and name filter. Each candidate is sampled from
 * a 16×16-or-larger RGBA texture of the block's model. The candidates are then condensed by three
 * passes, each sorting on one component of the average colour and merging neighbours. getEntries
 * does this lazily and caches both the ordered list and a block-to-entry map that getEntry reads,
 * while getBlockColor is the per-block filter and texture picker. Building needs the client's
 * model manager and a loaded level.
 */
package net.evrevo.betterbuildingtools.gradient;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.GameMasterBlock;
import net.minecraft.world.level.block.InfestedBlock;
import net.minecraft.world.level.block.ObserverBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColorEntries {
    /**
     * Null until the first getEntries call; afterwards the final merged list, in which each
     * entry's id equals its index.
     */
    private static ArrayList<BlockColorEntry> entries = null;
    /**
     * Filled at the end of the build; a block absorbed by a merge maps to the entry that absorbed
     * it, and filtered-out blocks have no key.
     */
    private static final Map<Block, BlockColorEntry> entryMap = new HashMap<>();

    public static List<BlockColorEntry> getEntries() {
        if (entries == null) {
            // Config is loaded before getBlockColor runs, since the filter reads its blacklist
            // pattern.
            GradientConfig.loadConfig();
            // getBlockColor returns zero or one entry, so flatMap drops rejected blocks; the
            // result is ordered by the x component of the average colour.
            final List<BlockColorEntry> xSortedEntries = BuiltInRegistries.BLOCK.stream()
                    .flatMap(b -> BlockColorEntries.getBlockColor(b).stream())
                    .sorted(Comparator.comparing(e -> e.averageColor().x())).toList();

            final List<BlockColorEntry> ySortedEntries = new ArrayList<>();
            for (BlockColorEntry entry : xSortedEntries) {
                // Each entry is tried only against the last kept one, which is why the list is
                // sorted first: if tryMerge returns true the entry is dropped as absorbed,
                // otherwise it becomes the new tail. E.g. sorted [a, b, c] where b merges into a
                // but c does not gives [a, c].
                if (!ySortedEntries.isEmpty() && ySortedEntries.getLast().tryMerge(entry)) continue;
                ySortedEntries.add(entry);
            }

            // Re-sorting on y brings together entries that were not adjacent on x, so the second
            // pass can merge them.
            ySortedEntries.sort(Comparator.comparing(n -> n.averageColor().y()));

            final List<BlockColorEntry> zSortedEntries = new ArrayList<>();
            for (BlockColorEntry entry : ySortedEntries) {
                if (!zSortedEntries.isEmpty() && zSortedEntries.getLast().tryMerge(entry)) continue;
                zSortedEntries.add(entry);
            }
            // Third sort on z; the pass below both merges and numbers the survivors.
            zSortedEntries.sort(Comparator.comparing(n -> n.averageColor().z()));

            entries = new ArrayList<>();
            int id = 0;
            for (BlockColorEntry entry : zSortedEntries) {
                if (!entries.isEmpty() && entries.getLast().tryMerge(entry)) continue;

                // Only kept entries get an id, so ids run 0, 1, 2 without gaps and match list
                // positions.
                entry.id = id;
                entries.add(entry);
                id += 1;
            }

            // Built after all merging so each block points to its final entry; if a block appeared
            // in two entries, the later one would win.
            for (var entry : entries) {
                for (var block : entry.getBlocks().keySet()) {
                    entryMap.put(block, entry);
                }
            }
        }
        return entries;
    }

    public static BlockColorEntry getEntry(Block block) {
        // Triggers the lazy build; the lookup returns null for blocks that were filtered out.
        if (entries == null) {
            BlockColorEntries.getEntries();
        }
        return entryMap.get(block);
    }

    /**
     * Returns a single entry or an empty list; the list form lets getEntries flatMap over the
     * registry.
     */
    private static List<BlockColorEntry> getBlockColor(Block block) {
        BlockState defaultState = block.defaultBlockState();

        if (block instanceof RotatedPillarBlock) {
            // Pillar blocks are sampled standing upright, so the four horizontal faces below show
            // their side texture rather than an end.
            defaultState = defaultState.setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
        }

        var blockId = BuiltInRegistries.BLOCK.getKey(block);
        // matches() requires the whole id, namespace and path, to fit the pattern, not just a
        // substring of it.
        var blockBlackListMatch = GradientConfig.BLACKLIST_PATTERN.matcher(blockId.toString());

        // Keeps only full, opaque, non-glowing model blocks, then rejects the listed block classes
        // and id paths. The path checks use contains or endsWith, so they also catch variants:
        // raw_gold_block contains gold_block, carved_pumpkin contains pumpkin, and iron_ore ends
        // with _ore.
        if (defaultState.getRenderShape() == RenderShape.MODEL
                && !defaultState.useShapeForLightOcclusion()
                && defaultState.canOcclude()
                && defaultState.getLightEmission() <= 0
                && !(block instanceof FenceBlock)
                && !(block instanceof FenceGateBlock)
                && !(block instanceof InfestedBlock)
                && !(block instanceof WallBlock)
                && !(block instanceof AnvilBlock)
                && !(block instanceof DiodeBlock)
                && !(block instanceof GameMasterBlock)
                && !blockId.getPath().endsWith("_ore")
                && !blockId.getPath().endsWith("_coral_block")
                && !(block instanceof AbstractFurnaceBlock)
                && !(block instanceof PistonBaseBlock)
                && !(block instanceof ShulkerBoxBlock)
                && !(block instanceof DispenserBlock)
                && !(block instanceof ObserverBlock)
                && !(block instanceof BarrelBlock)
                && !(block instanceof BeehiveBlock)
                && !blockId.getPath().contains("mycelium")
                && !blockId.getPath().contains("podzol")
                && !blockId.getPath().contains("crimson_nylium")
                && !blockId.getPath().contains("warped_nylium")
                && !blockId.getPath().contains("jukebox")
                && !blockId.getPath().contains("note_block")
                && !blockId.getPath().contains("bedrock")
                && !blockId.getPath().contains("sculk_catalyst")
                && !blockId.getPath().contains("lodestone")
                && !blockId.getPath().contains("ancient_debris")
                && !blockId.getPath().contains("reinforced_deepslate")
                && !blockId.getPath().contains("loom")
                && !blockId.getPath().contains("bookshelf")
                && !blockId.getPath().contains("redstone_lamp")
                && !blockId.getPath().contains("glazed_terracotta")
                && !(blockId.getPath().startsWith("warning_") && blockId.getPath().endsWith("concrete"))
                && !(blockId.getPath().startsWith("hazard_") && blockId.getPath().endsWith("concrete"))
                && !blockId.getPath().contains("netherite_block")
                && !blockId.getPath().contains("diamond_block")
                && !blockId.getPath().contains("gold_block")
                && !blockId.getPath().contains("iron_block")
                && !blockId.getPath().contains("redstone_block")
                && !blockId.getPath().contains("hay_block")
                && !blockId.getPath().contains("pumpkin")
                && !blockId.getPath().contains("melon")
                && !blockId.getPath().contains("crafting_table")
                && !blockId.getPath().contains("crafter")
                && !blockId.getPath().contains("smithing_table")
                && !blockId.getPath().contains("cartography_table")
                && !blockId.getPath().contains("fletching_table")
                && !blockBlackListMatch.matches()
        ) {
            var client = Minecraft.getInstance();
            BlockStateModel model = client.getModelManager().getBlockStateModelSet().get(defaultState);

            List<BlockStateModelPart> allParts = new ArrayList<>();
            // client.level is dereferenced here, so this only works while a world is loaded.
            model.collectParts(client.level.getRandom(), allParts);

            // Prefer a side texture, then unculled quads, then the particle texture
            for (Direction direction : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                // Faces the block hides against a copy of itself are skipped.
                if (!defaultState.skipRendering(defaultState, direction)) {
                    for (var part : allParts) {
                        var quads = part.getQuads(direction);
                        // Only the first quad of a part is considered per face; if its sprite
                        // fails the size or format test, the next part is tried, then the next
                        // direction.
                        if (!quads.isEmpty()) {
                            TextureAtlasSprite sprite = quads.getFirst().materialInfo().sprite();
                            // Sprites smaller than 16×16 are rejected, and the base mip level
                            // image must exist and be RGBA.
                            if (sprite.contents().width() >= 16 && sprite.contents().height() >= 16) {
                                SpriteContents contents = sprite.contents();

                                NativeImage pixels = contents.byMipLevel[0];
                                if (pixels != null && pixels.format() == NativeImage.Format.RGBA) {
                                    return List.of(new BlockColorEntry(block, contents, null));
                                }
                            }
                        }
                    }
                }
            }

            // Fallback: quads with no cull face, checking every quad of every part until one
            // qualifies.
            for (var part : allParts) {
                var quads = part.getQuads(null);
                for (var quad : quads) {
                    TextureAtlasSprite sprite = quad.materialInfo().sprite();
                    if (sprite.contents().width() >= 16 && sprite.contents().height() >= 16) {
                        SpriteContents contents = sprite.contents();

                        NativeImage pixels = contents.byMipLevel[0];
                        if (pixels != null && pixels.format() == NativeImage.Format.RGBA) {
                            return List.of(new BlockColorEntry(block, contents, null));
                        }
                    }
                }
            }

            // Last resort is the model's particle sprite, under the same size and format test.
            TextureAtlasSprite sprite = model.particleMaterial().sprite();
            if (sprite.contents().width() >= 16 && sprite.contents().height() >= 16) {
                SpriteContents contents = sprite.contents();

                NativeImage pixels = contents.byMipLevel[0];
                if (pixels != null && pixels.format() == NativeImage.Format.RGBA) {
                    return List.of(new BlockColorEntry(block, contents, null));
                }
            }

            // No qualifying texture was found, so the block passes the filter but gets no entry.
            return List.of();
        }

        // Filtered out by the checks above.
        return List.of();
    }
}
