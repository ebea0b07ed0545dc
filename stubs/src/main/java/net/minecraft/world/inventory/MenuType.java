// Stand-in for Minecraft's MenuType: builds the client copy of a menu from its opening data.
package net.minecraft.world.inventory;

import net.minecraft.network.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.*;

public final class MenuType<T extends AbstractContainerMenu> {
	private final IContainerFactory<T> factory;

	public MenuType(IContainerFactory<T> factory) {
		this.factory = factory;
	}

	public T create(int id, Inventory inventory, RegistryFriendlyByteBuf data) {
		return factory.create(id, inventory, data);
	}
}
