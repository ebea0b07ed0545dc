// Stand-in for Minecraft's ServerPlayer: opens menus and hands them to the client through its connection.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class ServerPlayer extends Player {
	public interface Connection {
		void openScreen(AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf data);
	}

	public Connection connection;
	private int containerCounter;

	public ServerPlayer(ServerLevel level) {
		super(level, null);
	}

	public OptionalInt openMenu(MenuProvider provider) {
		return openMenu(provider, buf -> {});
	}

	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
		if (containerMenu != null) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) return OptionalInt.empty();
		containerMenu = menu;
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
		extraData.accept(buf);
		// Without a connection the menu opens on the server only and nothing is sent, unlike
		// Minecraft, which always sends the open-screen packet.
		if (connection != null) connection.openScreen(menu, provider.getDisplayName(), buf);
		return OptionalInt.of(containerCounter);
	}
}
