// Stand-in for NeoForge's RegisterClientTooltipComponentFactoriesEvent.
package net.neoforged.neoforge.client.event;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.screens.inventory.tooltip.*;
import net.minecraft.world.inventory.tooltip.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent {
	public static final Map<Class<?>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
		FACTORIES.put(type, c -> factory.apply((T) c));
	}
}
