/*
 * Sends the hand and the six hammer option fields from client to server in one packet, identified
 * on both sides by the TYPE identifier. The codec writes the fields in a fixed order and the
 * decoder reads them back in that same order, so both halves have to change together.
 */
package net.evrevo.betterbuildingtools.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;

/**
 * Client-to-server: the hammer options after a change on the options screen, stored on the hammer
 * held in the given hand.
 */
public record HammerOptionsPayload(InteractionHand hand, HammerOptions options) implements CustomPacketPayload {
    public static final Type<HammerOptionsPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("betterbuildingtools", "hammer_options"));

    /**
     * Field order on the wire: hand, lock, direction, match, circle diameter, replace, random.
     * writeEnum sends each enum by its ordinal, so client and server need the same constant order
     * in every enum.
     */
    public static final StreamCodec<FriendlyByteBuf, HammerOptionsPayload> STREAM_CODEC = StreamCodec.of((buf, p) -> {
        buf.writeEnum(p.hand());
        buf.writeEnum(p.options().lock());
        buf.writeEnum(p.options().direction());
        buf.writeEnum(p.options().match());
        // Sent as a full four-byte int and read back as is.
        buf.writeInt(p.options().circleDiameter());
        // The two booleans are told apart only by position: replace first, then random, matching
        // the HammerOptions constructor arguments.
        buf.writeBoolean(p.options().replace());
        buf.writeBoolean(p.options().random());
    }, buf -> new HammerOptionsPayload(buf.readEnum(InteractionHand.class), new HammerOptions(
            buf.readEnum(HammerOptions.LOCK.class),
            buf.readEnum(HammerOptions.DIRECTION.class),
            buf.readEnum(HammerOptions.MATCH.class),
            buf.readInt(),
            buf.readBoolean(),
            buf.readBoolean())));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
