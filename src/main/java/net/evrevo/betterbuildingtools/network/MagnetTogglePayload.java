package net.evrevo.betterbuildingtools.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client-to-server request to toggle the player's equipped magnet. Carries no data; the server
 * finds the magnet itself.
 */
public record MagnetTogglePayload() implements CustomPacketPayload {
    public static final MagnetTogglePayload INSTANCE = new MagnetTogglePayload();

    public static final Type<MagnetTogglePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("betterbuildingtools", "magnet_toggle"));

    public static final StreamCodec<FriendlyByteBuf, MagnetTogglePayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
