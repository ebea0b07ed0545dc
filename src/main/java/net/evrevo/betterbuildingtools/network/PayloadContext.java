/*
 * Registers network messages on a Forge SimpleChannel and passes each decoded message to a
 * handler, together with a wrapper over that packet's Forge context. Through the wrapper, handlers
 * can queue work with the context and get the acting player on either side.
 */
package net.evrevo.betterbuildingtools.network;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Small wrapper around Forge's {@link SimpleChannel} for payload handlers.
 */
public final class PayloadContext {
    private final NetworkEvent.Context context;

    private PayloadContext(NetworkEvent.Context context) {
        this.context = context;
    }

    public void enqueueWork(Runnable work) {
        context.enqueueWork(work);
    }

    public Player player() {
        // On the receiving server the sender is the acting player. On the client, the local player
        // is read through the holder class instead.
        return context.getDirection().getReceptionSide().isServer()
                ? context.getSender()
                : ClientPlayer.get();
    }

    public static <T> void register(
            SimpleChannel channel,
            int id,
            NetworkDirection direction,
            Class<T> type,
            BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder,
            BiConsumer<T, PayloadContext> handler
    ) {
        channel.messageBuilder(type, id, direction)
                .encoder(encoder)
                .decoder(decoder)
                .consumerNetworkThread((message, supplier) -> {
                    // The handler is called on the network thread, and enqueueWork hands work to
                    // the context's queue. The packet is marked handled after the handler returns.
                    handler.accept(message, new PayloadContext(supplier.get()));
                    supplier.get().setPacketHandled(true);
                })
                .add();
    }

    // Separate holder so the client-only Minecraft class is only touched on the client side.
    private static final class ClientPlayer {
        static Player get() {
            return Minecraft.m_91087_().f_91074_;
        }
    }
}
