// Stand-in for Minecraft's BlockStateModel: the parts a block state is drawn with.
package net.minecraft.client.renderer.block.dispatch;

import java.util.*;
import net.minecraft.util.*;

public interface BlockStateModel {
	void collectParts(RandomSource random, List<BlockStateModelPart> parts);

	BakedQuad.MaterialInfo particleMaterial();
}
