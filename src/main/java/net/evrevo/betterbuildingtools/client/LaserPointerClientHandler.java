package net.evrevo.betterbuildingtools.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShapeRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.evrevo.betterbuildingtools.item.custom.LaserPointer;

import org.jetbrains.annotations.Nullable;

/**
 * While the laser pointer is held, each client tick finds the block the player points at, far
 * beyond normal reach, and the render pass draws a beam to it and outlines it.
 */
public class LaserPointerClientHandler {
    /** How far the beam reaches, in blocks. */
    private static final double MAX_DISTANCE = 128.0;
    /**
     * The beam starts this far below the eyes, so it does not run along the line of sight and
     * vanish into a point.
     */
    private static final double BEAM_DROP = 0.2;

    @Nullable
    private static BlockPos target;

    private static boolean isHoldingLaserPointer(Player player) {
        return isLaserPointer(player.getItemInHand(InteractionHand.MAIN_HAND))
                || isLaserPointer(player.getItemInHand(InteractionHand.OFF_HAND));
    }

    private static boolean isLaserPointer(ItemStack stack) {
        return stack.getItem() instanceof LaserPointer;
    }

    @SubscribeEvent
    public void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        target = null;
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        Player player = Minecraft.getInstance().player;
        // Putting the pointer away clears the target on the next tick.
        if (player == null || !isHoldingLaserPointer(player)) {
            target = null;
            return;
        }
        // Fluids are passed through, so the beam can point at the bottom of a lake.
        HitResult hit = player.pick(MAX_DISTANCE, 1.0f, false);
        target = hit.getType() == HitResult.Type.BLOCK ? ((BlockHitResult) hit).getBlockPos() : null;
    }

    @SubscribeEvent
    public void onRenderLevel(RenderLevelStageEvent.AfterTranslucentBlocks event) {
        if (target == null) return;
        Player player = Minecraft.getInstance().player;
        if (player == null) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
        Vec3 camPos = event.getLevelRenderState().cameraRenderState.pos;

        VertexConsumer lineBuilder = bufferSource.getBuffer(RenderTypes.lines());
        // Alpha comes first, so this is opaque red.
        int color = ARGB.colorFromFloat(1f, 1f, 0f, 0f);

        // Both ends are shifted by the camera position because the pose stack is camera-relative.
        Vec3 start = player.getEyePosition().subtract(0, BEAM_DROP, 0).subtract(camPos);
        Vec3 end = Vec3.atCenterOf(target).subtract(camPos);
        Vec3 normal = end.subtract(start).normalize();
        PoseStack.Pose pose = poseStack.last();
        lineBuilder.addVertex(pose, (float) start.x, (float) start.y, (float) start.z).setColor(color)
                .setNormal(pose, (float) normal.x, (float) normal.y, (float) normal.z).setLineWidth(2.0f);
        lineBuilder.addVertex(pose, (float) end.x, (float) end.y, (float) end.z).setColor(color)
                .setNormal(pose, (float) normal.x, (float) normal.y, (float) normal.z).setLineWidth(2.0f);

        AABB box = new AABB(target).move(-camPos.x, -camPos.y, -camPos.z);
        ShapeRenderer.renderShape(poseStack, lineBuilder, Shapes.create(box), 0, 0, 0, color, 2.0f);
        // The batch is flushed here so the lines draw at this render stage.
        bufferSource.endBatch();
    }
}
