// Stand-in for Minecraft's ShapeRenderer: outlines a shape's boxes into the line buffer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;
import org.joml.Vector3f;

public final class ShapeRenderer {
	private ShapeRenderer() {}

	public static void renderShape(PoseStack pose, VertexConsumer consumer, VoxelShape shape, double x, double y, double z, int color, float width) {
		for (AABB box : shape.toAabbs()) {
			AABB moved = box.move(x, y, z);
			// Records each box instead of emitting edge lines, and colour and width are ignored.
			if (consumer instanceof MultiBufferSource.BufferSource recorder) {
				Vector3f min = pose.last().pose().transformPosition(new Vector3f((float) moved.minX, (float) moved.minY, (float) moved.minZ));
				Vector3f max = pose.last().pose().transformPosition(new Vector3f((float) moved.maxX, (float) moved.maxY, (float) moved.maxZ));
				recorder.boxes.add(new AABB(min.x, min.y, min.z, max.x, max.y, max.z));
			}
		}
	}
}
