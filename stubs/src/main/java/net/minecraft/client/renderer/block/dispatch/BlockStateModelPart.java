// Stand-in for Minecraft's BlockStateModelPart: quads per face.
package net.minecraft.client.renderer.block.dispatch;

import java.util.*;
import net.minecraft.core.*;

public interface BlockStateModelPart {
	List<BakedQuad> getQuads(Direction direction);
}
