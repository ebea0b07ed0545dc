package net.evrevo.betterbuildingtools.gradient;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * One colour in the gradient index: the blocks whose textures share it, each with its sprite and
 * the texture drawn for it. The colours are those of the first block's sprite.
 */
public class BlockColorEntry {
    /**
     * Average colours closer than this (in 0..1 RGB space) count as the same colour.
     */
    private static final double MERGE_DISTANCE = 0.02;

    /**
     * Set by BlockColorEntries once the index is built; -1 until then.
     */
    public int id = -1;

    /**
     * Insertion order: the entry's own block first, then merged blocks in the order they came.
     * textures holds the same keys in the same order.
     */
    private final Map<Block, SpriteContents> blocks = new LinkedHashMap<>();
    private final Map<Block, Identifier> textures = new LinkedHashMap<>();
    private final Vec3 averageColor;
    private final Vec3 dominantColor;

    /**
     * A null texture means the sprite's own texture file, e.g. minecraft:block/stone draws
     * minecraft:textures/block/stone.png.
     */
    public BlockColorEntry(Block block, SpriteContents contents, @Nullable Identifier texture) {
        if (texture == null) {
            Identifier name = contents.name();
            texture = Identifier.fromNamespaceAndPath(name.getNamespace(), "textures/" + name.getPath() + ".png");
        }
        blocks.put(block, contents);
        textures.put(block, texture);

        // Only the first frame is read, so an animated strip counts as its first image.
        NativeImage pixels = contents.byMipLevel[0];
        int width = Math.min(contents.width(), pixels.getWidth());
        int height = Math.min(contents.height(), pixels.getHeight());

        long r = 0, g = 0, b = 0;
        int count = 0;
        // Pixels are grouped by colour cut to 16 levels a channel; the largest group gives the
        // dominant colour as the mean of its pixels.
        Map<Integer, long[]> groups = new LinkedHashMap<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = pixels.getPixel(x, y);
                // Fully transparent pixels are not part of the visible colour.
                if ((argb >>> 24) == 0) continue;
                int pr = (argb >> 16) & 0xFF, pg = (argb >> 8) & 0xFF, pb = argb & 0xFF;
                r += pr; g += pg; b += pb;
                count++;
                long[] group = groups.computeIfAbsent(((pr >> 4) << 8) | ((pg >> 4) << 4) | (pb >> 4), k -> new long[4]);
                group[0] += pr; group[1] += pg; group[2] += pb; group[3]++;
            }
        }

        if (count == 0) {
            averageColor = new Vec3(0, 0, 0);
            dominantColor = averageColor;
            return;
        }
        averageColor = new Vec3(r / (255.0 * count), g / (255.0 * count), b / (255.0 * count));

        // Ties go to the group met first in pixel order.
        long[] largest = null;
        for (long[] group : groups.values()) {
            if (largest == null || group[3] > largest[3]) largest = group;
        }
        dominantColor = new Vec3(largest[0] / (255.0 * largest[3]), largest[1] / (255.0 * largest[3]),
                largest[2] / (255.0 * largest[3]));
    }

    public Vec3 averageColor() {
        return averageColor;
    }

    public Vec3 dominantColor() {
        return dominantColor;
    }

    /**
     * Takes in the other entry's blocks when its average colour is within MERGE_DISTANCE of this
     * one's. This entry keeps its own colours. Returns whether the other entry was absorbed.
     */
    public boolean tryMerge(BlockColorEntry other) {
        if (other == this || averageColor.distanceTo(other.averageColor) >= MERGE_DISTANCE) return false;
        // A block already held keeps its first sprite and texture.
        other.blocks.forEach(blocks::putIfAbsent);
        other.textures.forEach(textures::putIfAbsent);
        return true;
    }

    /**
     * The blocks in insertion order, each with its sprite.
     */
    public Map<Block, SpriteContents> getBlocks() {
        return blocks;
    }

    /**
     * The sprite of block i mod the block count, so any index, also negative, cycles over the
     * merged blocks.
     */
    public SpriteContents getSprite(int i) {
        return new ArrayList<>(blocks.values()).get(Math.floorMod(i, blocks.size()));
    }

    /**
     * The texture of block i mod the block count, as getSprite picks it.
     */
    public Identifier getTexture(int i) {
        return new ArrayList<>(textures.values()).get(Math.floorMod(i, textures.size()));
    }
}
