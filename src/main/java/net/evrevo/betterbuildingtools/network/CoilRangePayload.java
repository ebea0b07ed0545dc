/*
 * Carries a coil position and a requested radius from client to server. The composite codec writes
 * the position and then the radius as a variable-length int, and it decodes them in the same order
 * into the record constructor.
 */
package net.evrevo.betterbuildingtools.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client-to-server sync of a demagnetization coil's target radius. */
public record CoilRangePayload(BlockPos pos, int radius) implements CustomPacketPayload {
    /**
     * The server's handler registration routes incoming packets by this id.
     */
    public static final Type<CoilRangePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("betterbuildingtools", "coil_range"));

    public static final StreamCodec<FriendlyByteBuf, CoilRangePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, CoilRangePayload::pos,
            ByteBufCodecs.VAR_INT, CoilRangePayload::radius,
            CoilRangePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
