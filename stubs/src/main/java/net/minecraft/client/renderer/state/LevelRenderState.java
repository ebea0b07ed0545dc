// Stand-in for Minecraft's LevelRenderState: what the world render pass is drawn from.
package net.minecraft.client.renderer.state;

public class LevelRenderState {
	public final CameraRenderState cameraRenderState = new CameraRenderState();
}
