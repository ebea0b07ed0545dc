// Stand-in for Minecraft's VoxelShape: a set of boxes.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public record VoxelShape(List<AABB> boxes) {
	public List<AABB> toAabbs() {
		return boxes;
	}
}
