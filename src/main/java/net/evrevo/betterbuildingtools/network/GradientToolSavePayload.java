/*
 * Carries a gradient tool's optional start and end block ids and the hand holding the tool as a
 * custom network payload. The codec writes a presence flag and string for each id, then the hand,
 * and reads them back in the same order.
 */
package net.evrevo.betterbuildingtools.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;

import org.jetbrains.annotations.Nullable;

public record GradientToolSavePayload(@Nullable Identifier startBlock,
                                      @Nullable Identifier endBlock,
                                      InteractionHand hand) implements CustomPacketPayload {

    /**
     * Identifies this payload as gradient_tool_save in the mod's namespace, and type() below
     * returns it.
     */
    public static final Type<GradientToolSavePayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("betterbuildingtools", "gradient_tool_save"));

    // Each optional block id is written as a presence flag followed by its string form.
    public static final StreamCodec<FriendlyByteBuf, GradientToolSavePayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        buf.writeBoolean(payload.startBlock() != null);
                        if (payload.startBlock() != null) buf.writeUtf(payload.startBlock().toString());
                        buf.writeBoolean(payload.endBlock() != null);
                        if (payload.endBlock() != null) buf.writeUtf(payload.endBlock().toString());
                        // The hand is written as its enum ordinal, so both sides need the same
                        // InteractionHand constants in the same order.
                        buf.writeEnum(payload.hand());
                    },
                    buf -> {
                        // Reads must mirror the write order above; tryParse gives null for a
                        // malformed string, so a set flag can still yield a null id.
                        Identifier start = buf.readBoolean() ? Identifier.tryParse(buf.readUtf()) : null;
                        Identifier end = buf.readBoolean() ? Identifier.tryParse(buf.readUtf()) : null;
                        InteractionHand hand = buf.readEnum(InteractionHand.class);
                        return new GradientToolSavePayload(start, end, hand);
                    });

    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
