// Stand-in for Minecraft's CameraRenderState: camera position and orientation.
package net.minecraft.client.renderer.state;

import org.joml.Quaternionf;

import net.minecraft.world.phys.Vec3;

public class CameraRenderState {
    public Vec3 pos = Vec3.ZERO;
    public Quaternionf orientation = new Quaternionf();
}
