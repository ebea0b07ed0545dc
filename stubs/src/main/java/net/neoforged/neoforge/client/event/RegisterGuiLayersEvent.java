// Stand-in for NeoForge's RegisterGuiLayersEvent: HUD layers drawn in order.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;
import net.neoforged.neoforge.client.gui.*;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
	public record Layer(Identifier id, GuiLayer layer) {}

	/**
	 * Only the hotbar starts here; NeoForge starts with every vanilla layer.
	 */
	public static final List<Layer> LAYERS = new ArrayList<>(List.of(new Layer(VanillaGuiLayers.HOTBAR, (g, d) -> {})));

	public void registerAbove(Identifier other, Identifier id, GuiLayer layer) {
		for (int i = 0; i < LAYERS.size(); i++) {
			if (LAYERS.get(i).id().equals(other)) {
				LAYERS.add(i + 1, new Layer(id, layer));
				return;
			}
		}
		throw new IllegalArgumentException("No layer " + other);
	}
}
