// Stand-in for Minecraft's BlockStateModelPart: quads per face.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;

import net.minecraft.core.Direction;

public interface BlockStateModelPart {
    List<BakedQuad> getQuads(Direction direction);
}
