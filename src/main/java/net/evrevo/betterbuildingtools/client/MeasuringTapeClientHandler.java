/*
 * Runs the measuring tape on the client, keeping up to two picked block positions in static state
 * that is shared by the click handler and the event listeners. onBlockClicked moves through three
 * states: nothing picked, first point picked, or both points picked. The tick listener clears the
 * points once the tape leaves both hands, and logout clears everything. Each frame the render
 * listener outlines either the single first block or every block on the straight line between both
 * points, with a label that gives the block count.
 */
package net.evrevo.betterbuildingtools.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShapeRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.evrevo.betterbuildingtools.item.custom.MeasuringTape;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class MeasuringTapeClientHandler {
    /**
     * Null means no point picked, and secondPos is only set while firstPos is set.
     */
    private static BlockPos firstPos;
    private static BlockPos secondPos;
    /**
     * Dimension the points were picked in, so points from one world are never drawn in another.
     */
    private static ResourceKey<Level> dimension;

    /**
     * Holding state at the previous tick, used to notice the moment the tape is put away.
     */
    private static boolean wasHolding = false;

    public static void onBlockClicked(Level level, Player player, BlockPos clickedPos) {
        // Clicking in another dimension drops the old points before the click is handled.
        if (dimension != null && !dimension.equals(level.dimension())) {
            reset();
        }
        dimension = level.dimension();

        if (player.isShiftKeyDown()) {
            reset();
            player.sendOverlayMessage(Component.translatable("betterbuildingtools.measuring_tape.cleared")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }

        // A second point is taken only when exactly one is set; with both set, the next click
        // starts a new measurement from the clicked block.
        if (firstPos != null && secondPos == null) {
            secondPos = clickedPos;
            return;
        }

        firstPos = clickedPos;
        secondPos = null;
        player.sendOverlayMessage(Component.translatable("betterbuildingtools.measuring_tape.first_point")
                .withStyle(ChatFormatting.YELLOW));
    }

    private static void reset() {
        firstPos = null;
        secondPos = null;
    }

    // Blocks along a straight line from start to end, both included.
    private static List<BlockPos> lineBlocks(BlockPos start, BlockPos end) {
        int dx = end.getX() - start.getX();
        int dy = end.getY() - start.getY();
        int dz = end.getZ() - start.getZ();
        // The step count is the largest axis difference, so every step moves at most one block
        // along each axis.
        int steps = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        List<BlockPos> blocks = new ArrayList<>(steps + 1);
        for (int i = 0; i <= steps; i++) {
            // Guards the single-block case from dividing by zero.
            double t = (steps == 0) ? 0.0 : (double) i / steps;
            // Each axis is rounded on its own; from (0,0,0) to (2,1,0), t = 0.5 gives (1,1,0)
            // because Math.round(0.5) is 1, so the line is 3 blocks long.
            blocks.add(new BlockPos(
                    start.getX() + (int) Math.round(dx * t),
                    start.getY() + (int) Math.round(dy * t),
                    start.getZ() + (int) Math.round(dz * t)));
        }
        return blocks;
    }

    private static boolean isHoldingMeasuringTape(Player player) {
        return isMeasuringTape(player.getItemInHand(InteractionHand.MAIN_HAND))
                || isMeasuringTape(player.getItemInHand(InteractionHand.OFF_HAND));
    }

    private static boolean isMeasuringTape(ItemStack stack) {
        return stack.getItem() instanceof MeasuringTape;
    }

    @SubscribeEvent
    public void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        reset();
        dimension = null;
        wasHolding = false;
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        Player player = Minecraft.getInstance().player;
        boolean holding = player != null && isHoldingMeasuringTape(player);
        // Reset only happens on the change from holding to not holding, so the dimension stays
        // stored until logout or a click elsewhere.
        if (wasHolding && !holding) {
            reset();
        }
        wasHolding = holding;
    }

    @SubscribeEvent
    public void onRenderLevel(RenderLevelStageEvent.AfterTranslucentBlocks event) {
        if (firstPos == null) return;
        Player player = Minecraft.getInstance().player;
        if (player == null || !isHoldingMeasuringTape(player)) return;
        // Points are hidden rather than cleared after a dimension change until the next click
        // resets them.
        if (dimension == null || !dimension.equals(player.level().dimension())) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
        Vec3 camPos = event.getLevelRenderState().cameraRenderState.pos;

        VertexConsumer lineBuilder = bufferSource.getBuffer(RenderTypes.lines());
        // The channels are given alpha first, so this is full alpha, red and green with zero blue.
        int color = ARGB.colorFromFloat(1f, 1f, 1f, 0f);

        if (secondPos == null) {
            // The pose stack is relative to the camera, so world boxes are shifted by minus the
            // camera position.
            AABB box = new AABB(firstPos).move(-camPos.x, -camPos.y, -camPos.z);
            ShapeRenderer.renderShape(poseStack, lineBuilder, Shapes.create(box), 0, 0, 0, color, 1.0f);
            bufferSource.endBatch();
            return;
        }

        List<BlockPos> line = lineBlocks(firstPos, secondPos);
        for (BlockPos block : line) {
            AABB box = new AABB(block).move(-camPos.x, -camPos.y, -camPos.z);
            ShapeRenderer.renderShape(poseStack, lineBuilder, Shapes.create(box), 0, 0, 0, color, 1.0f);
        }

        // With 4 blocks, index 2 is used, and the label sits 0.75 above the centre of that block.
        BlockPos middle = line.get(line.size() / 2);
        Vec3 labelPos = Vec3.atCenterOf(middle).add(0, 0.75, 0);
        // The label shows the number of blocks on the line, both ends included, so (0,0,0) to
        // (3,0,0) reads 4 blocks.
        renderDistanceText(poseStack, bufferSource, event.getLevelRenderState().cameraRenderState.orientation, labelPos, camPos, line.size());
        bufferSource.endBatch();
    }

    private static void renderDistanceText(PoseStack poseStack, MultiBufferSource buffer, Quaternionf rotation,
                                           Vec3 worldPos, Vec3 camPos, int distance) {
        poseStack.pushPose();
        poseStack.translate(worldPos.x - camPos.x, worldPos.y - camPos.y, worldPos.z - camPos.z);
        // Rotating by the camera orientation keeps the text facing the viewer.
        poseStack.mulPose(rotation);
        // The negative y scale flips the glyphs upright, because text is laid out with y pointing
        // down.
        poseStack.scale(0.025f, -0.025f, 0.025f);

        Font font = Minecraft.getInstance().font;
        String text = distance + " blocks";
        // Half the text width, taken negative, centres the string on the label point.
        float x = -font.width(text) / 2.0f;
        Matrix4f matrix = poseStack.last().pose();

        // The see-through mode draws the label through blocks, and 0xF000F0 is the packed
        // full-brightness light, so the label is not darkened.
        font.drawInBatch(text, x, 0, -171, false, matrix, buffer,
                Font.DisplayMode.SEE_THROUGH, 0, 0xF000F0);
        poseStack.popPose();
    }
}
