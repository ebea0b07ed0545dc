// Stand-in for Minecraft's CameraRenderState: camera position and orientation.
package net.minecraft.client.renderer.state;

import net.minecraft.world.phys.*;
import org.joml.Quaternionf;

public class CameraRenderState {
	public Vec3 pos = Vec3.ZERO;
	public Quaternionf orientation = new Quaternionf();
}
