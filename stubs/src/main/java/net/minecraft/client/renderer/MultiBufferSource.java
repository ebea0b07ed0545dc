// Stand-in for Minecraft's MultiBufferSource: the world render pass, recorded as line segments and boxes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.world.phys.*;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	class BufferSource implements MultiBufferSource, VertexConsumer {
		public record Segment(Vector3f from, Vector3f to, int color) {}

		public final List<Segment> segments = new ArrayList<>();
		public final List<AABB> boxes = new ArrayList<>();
		private Vector3f pending;
		private int color;

		public VertexConsumer getBuffer(RenderType type) {
			// Every render type shares this one recorder, while Minecraft keeps a buffer for each
			// type.
			return this;
		}

		public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
			Vector3f v = pose.transformPosition(new Vector3f(x, y, z));
			if (pending == null) pending = v;
			else {
				segments.add(new Segment(pending, v, color));
				pending = null;
			}
			return this;
		}

		public VertexConsumer setColor(int argb) {
			this.color = argb;
			if (!segments.isEmpty() && pending == null) {
				Segment last = segments.removeLast();
				segments.add(new Segment(last.from(), last.to(), argb));
			}
			return this;
		}

		public void endBatch() {
		}

		public void clear() {
			segments.clear();
			boxes.clear();
		}
	}
}
