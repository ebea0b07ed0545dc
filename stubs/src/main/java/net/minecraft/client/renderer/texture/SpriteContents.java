// Stand-in for Minecraft's SpriteContents: a sprite's pixels and, for animated ones, its frames.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.*;
import java.util.*;
import net.minecraft.resources.*;

public class SpriteContents {
	private final Identifier name;
	private final int width;
	private final int height;
	private final AnimatedTexture animatedTexture;
	public NativeImage[] byMipLevel;

	public SpriteContents(Identifier name, NativeImage image, int frameWidth, int frameHeight, List<Integer> frameOrder) {
		this.name = name;
		this.width = frameWidth;
		this.height = frameHeight;
		this.byMipLevel = new NativeImage[]{image};
		// Only the base image is kept, with no generated mip levels, and frames carry no time,
		// unlike Minecraft.
		this.animatedTexture = frameOrder.isEmpty() ? null : new AnimatedTexture(frameOrder.stream().map(FrameInfo::new).toList(), image.getWidth() / frameWidth);
	}

	public Identifier name() {
		return name;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	static final class FrameInfo {
		private final int index;

		FrameInfo(int index) {
			this.index = index;
		}
	}

	final class AnimatedTexture {
		private final List<FrameInfo> frames;
		private final int frameRowSize;

		AnimatedTexture(List<FrameInfo> frames, int frameRowSize) {
			this.frames = frames;
			this.frameRowSize = frameRowSize;
		}

		private int getFrameX(int index) {
			return index % frameRowSize;
		}

		private int getFrameY(int index) {
			return index / frameRowSize;
		}
	}
}
