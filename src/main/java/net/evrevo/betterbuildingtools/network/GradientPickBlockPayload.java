/*
 * Sends one item identifier as its string form. The decoder parses it back with tryParse, which
 * returns null for text that is not a valid identifier, so the record's block can be null after
 * decoding.
 */
package net.evrevo.betterbuildingtools.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client→server: creative pick — give the player one of the named item. */
public record GradientPickBlockPayload(Identifier block) implements CustomPacketPayload {
    public static final Type<GradientPickBlockPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("betterbuildingtools", "gradient_pick_block"));

    /**
     * Encoding and decoding stay symmetric, with one UTF string in each direction.
     */
    public static final StreamCodec<FriendlyByteBuf, GradientPickBlockPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> buf.writeUtf(p.block().toString()),
            buf -> new GradientPickBlockPayload(Identifier.tryParse(buf.readUtf()))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
