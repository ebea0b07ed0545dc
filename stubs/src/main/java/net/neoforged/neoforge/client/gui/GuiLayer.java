// Stand-in for NeoForge's GuiLayer: one HUD drawing step.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;

@FunctionalInterface
public interface GuiLayer {
	void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker);
}
