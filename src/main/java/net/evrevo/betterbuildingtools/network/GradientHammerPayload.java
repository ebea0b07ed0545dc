/*
 * Serializes the Gradient Tool settings by hand, in this order: the hand enum, the selected row,
 * the build size, the axis string, then a count followed by that many identifier strings. The
 * decoder must read the fields in exactly this order, or every later field is read from the wrong
 * bytes.
 */
package net.evrevo.betterbuildingtools.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;

/**
 * Client→server: persist the Gradient Tool's per-tool settings edited on the hammer screen
 * (sequence, build size, axis, selected row). Stored per stack in DataComponents.CUSTOM_DATA.
 */
public record GradientHammerPayload(InteractionHand hand, int selectedRow, int buildSize, String axis, List<Identifier> sequence) implements CustomPacketPayload {
    public static final Type<GradientHammerPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("betterbuildingtools", "gradient_hammer"));

    public static final StreamCodec<FriendlyByteBuf, GradientHammerPayload> STREAM_CODEC = StreamCodec.of((buf, p) -> {
        buf.writeEnum(p.hand());
        buf.writeInt(p.selectedRow);
        buf.writeInt(p.buildSize);
        buf.writeUtf(p.axis);
        // The count is written ahead of the ids so the decoder knows how many strings to read.
        buf.writeInt(p.sequence.size());
        for (Identifier id : p.sequence)
            buf.writeUtf(id.toString());
    }, buf -> {
        InteractionHand hand = buf.readEnum(InteractionHand.class);
        int selectedRow = buf.readInt();
        int buildSize = buf.readInt();
        String axis = buf.readUtf();
        int size = buf.readInt();

        // No up-front capacity — the size read from the wire is not trusted
        List<Identifier> sequence = new ArrayList<>();

        // Exactly size strings are consumed even when some fail to parse, and those are dropped.
        // For example, three strings with one unparseable give a two-entry sequence.
        for (int i = 0; i < size; i++) {
            Identifier id = Identifier.tryParse(buf.readUtf());

            if (id != null) {
                sequence.add(id);
            }
        }

        return new GradientHammerPayload(hand, selectedRow, buildSize, axis, sequence);
    });

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
