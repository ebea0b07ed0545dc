// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class Shapes {
	private Shapes() {}

	public static VoxelShape create(AABB box) {
		// Wraps any box, even a flat one, unlike Minecraft, which gives an empty shape for it.
		return new VoxelShape(List.of(box));
	}
}
