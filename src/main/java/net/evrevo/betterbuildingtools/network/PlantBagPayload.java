/*
 * Carries a plant bag request of hand, action and integer through a packet buffer.
 */
package net.evrevo.betterbuildingtools.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;

/** Plant bag interaction for the item held in the given hand. */
public record PlantBagPayload(InteractionHand hand, Action action, int value) implements CustomPacketPayload {
    public static final Type<PlantBagPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("betterbuildingtools", "plant_bag"));
    /**
     * The reader consumes fields in the writer's order: hand, action, then value.
     */
    public static final StreamCodec<FriendlyByteBuf, PlantBagPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeEnum(p.hand());
                // Enums travel by ordinal, so reordering Action constants changes what encoded
                // numbers mean.
                buf.writeEnum(p.action());
                // Varint encoding keeps small values to one byte; negatives take five.
                buf.writeVarInt(p.value());
            },
            buf -> new PlantBagPayload(buf.readEnum(InteractionHand.class), buf.readEnum(Action.class), buf.readVarInt())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public enum Action {
        WITHDRAW_STACK,
        WITHDRAW_ALL,
        SELECT,
        SCROLL,
        CYCLE_MODE
    }
}
