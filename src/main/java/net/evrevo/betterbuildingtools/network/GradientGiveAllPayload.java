package net.evrevo.betterbuildingtools.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client→server: creative grant of the given items to the player's inventory — the server
 * creates the stacks from registry ids.
 */
public record GradientGiveAllPayload(List<Identifier> blocks) implements CustomPacketPayload {
    // Upper bound on the number of ids decoded from one payload
    public static final int MAX_BLOCKS = 64;

    public static final Type<GradientGiveAllPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("betterbuildingtools", "gradient_give_all"));

    public static final StreamCodec<ByteBuf, GradientGiveAllPayload> STREAM_CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC.apply(ByteBufCodecs.list(MAX_BLOCKS)), GradientGiveAllPayload::blocks,
            GradientGiveAllPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
