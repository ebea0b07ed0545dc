// Stand-in for NeoForge's RenderLevelStageEvent.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.state.*;
import net.neoforged.bus.api.*;

public abstract class RenderLevelStageEvent extends Event {
	private final PoseStack poseStack;
	private final LevelRenderState levelRenderState;

	protected RenderLevelStageEvent(PoseStack poseStack, LevelRenderState levelRenderState) {
		this.poseStack = poseStack;
		this.levelRenderState = levelRenderState;
	}

	public PoseStack getPoseStack() {
		return poseStack;
	}

	public LevelRenderState getLevelRenderState() {
		return levelRenderState;
	}

	public static class AfterTranslucentBlocks extends RenderLevelStageEvent {
		public AfterTranslucentBlocks(PoseStack poseStack, LevelRenderState levelRenderState) {
			super(poseStack, levelRenderState);
		}
	}
}
