// Stand-in for NeoForge's VanillaGuiLayers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.*;

public final class VanillaGuiLayers {
	public static final Identifier HOTBAR = Identifier.withDefaultNamespace("hotbar");

	private VanillaGuiLayers() {}
}
