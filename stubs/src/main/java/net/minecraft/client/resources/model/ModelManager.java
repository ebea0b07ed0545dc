// Stand-in for Minecraft's ModelManager: one cube model per block state, textured by the block's sprite.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.platform.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class ModelManager {
	/** Makes a sprite; the host swaps in one that applies the mod's mixins. */
	public static BiFunction<Identifier, NativeImage, SpriteContents> spriteFactory;

	private final Map<Block, BakedQuad.MaterialInfo> materials = new HashMap<>();
	private final BlockStateModelSet modelSet = new BlockStateModelSet();

	public BlockStateModelSet getBlockStateModelSet() {
		return modelSet;
	}

	/** A 16x16 sprite of the block's colour, a second, darker shade on every fourth pixel. */
	public static NativeImage blockImage(Block block) {
		int color = block.properties().color;
		int dark = 0xFF000000 | ((color >> 1) & 0x7F7F7F);
		NativeImage image = new NativeImage(NativeImage.Format.RGBA, 16, 16);
		for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) image.setPixel(x, y, (x + y) % 4 == 0 ? dark : color);
		return image;
	}

	private BakedQuad.MaterialInfo material(Block block) {
		return materials.computeIfAbsent(block, b -> {
			Identifier id = BuiltInRegistries.BLOCK.getKey(b);
			Identifier texture = Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath());
			NativeImage image = blockImage(b);
			// GUI draws name the texture file, as the texture manager loads it.
			GuiGraphicsExtractor.TEXTURES.put(Identifier.fromNamespaceAndPath(texture.getNamespace(), "textures/" + texture.getPath() + ".png"), image);
			SpriteContents contents = spriteFactory != null ? spriteFactory.apply(texture, image)
					: new SpriteContents(texture, image, 16, 16, List.of());
			return new BakedQuad.MaterialInfo(new TextureAtlasSprite(contents));
		});
	}

	public class BlockStateModelSet {
		public BlockStateModel get(BlockState state) {
			BakedQuad.MaterialInfo material = material(state.getBlock());
			BakedQuad quad = new BakedQuad(material);
			return new BlockStateModel() {
				public void collectParts(net.minecraft.util.RandomSource random, List<net.minecraft.client.renderer.block.dispatch.BlockStateModelPart> parts) {
					parts.add(direction -> direction == null ? List.of() : List.of(quad));
				}

				public BakedQuad.MaterialInfo particleMaterial() {
					return material;
				}
			};
		}
	}
}
