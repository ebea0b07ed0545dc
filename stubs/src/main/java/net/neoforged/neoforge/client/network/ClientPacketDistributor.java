// Stand-in for NeoForge's ClientPacketDistributor: encodes a payload, decodes it on the server side and runs its handler.
package net.neoforged.neoforge.client.network;

import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.handling.*;
import net.neoforged.neoforge.network.registration.*;

public final class ClientPacketDistributor {
	/** The server player that receives what the client sends; set by the driver. */
	public static Supplier<Player> serverPlayer = () -> null;

	private ClientPacketDistributor() {}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> void sendToServer(T payload) {
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
		if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		registration.codec().encode(buf, payload);
		T received = registration.codec().decode(buf);
		Player player = serverPlayer.get();
		registration.handler().handle(received, new IPayloadContext() {
			public Player player() { return player; }
			public void enqueueWork(Runnable work) { work.run(); }
		});
	}
}
