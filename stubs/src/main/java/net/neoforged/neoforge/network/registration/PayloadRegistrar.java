// Stand-in for NeoForge's PayloadRegistrar: remembers each payload's codec and server handler.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

	public static final Map<Identifier, Registration<?>> TO_SERVER = new HashMap<>();

	/**
	 * Only quoted in an error here; NeoForge uses it to check that both sides have matching
	 * payload versions.
	 */
	private final String version;

	public PayloadRegistrar(String version) {
		this.version = version;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		if (TO_SERVER.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
			throw new IllegalStateException("Payload " + type.id() + " registered twice (" + version + ")");
		}
		return this;
	}
}
