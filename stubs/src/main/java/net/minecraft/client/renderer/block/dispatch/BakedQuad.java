// Stand-in for Minecraft's BakedQuad: one face of a model with its material.
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.client.renderer.texture.*;

public record BakedQuad(MaterialInfo materialInfo) {
	public record MaterialInfo(TextureAtlasSprite sprite) {}
}
