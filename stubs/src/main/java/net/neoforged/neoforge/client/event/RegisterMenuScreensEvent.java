// Stand-in for NeoForge's RegisterMenuScreensEvent: which screen opens for each menu type.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
	@FunctionalInterface
	public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
		U create(M menu, Inventory inventory, Component title);
	}

	public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
		// A repeated menu type replaces the earlier screen here, unlike Minecraft, which throws on
		// a duplicate registration.
		SCREENS.put(type, factory);
	}
}
