// Stand-in for NeoForge's IConfigScreenFactory: how the mods list opens a mod's config screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.*;
import net.neoforged.fml.*;

@FunctionalInterface
public interface IConfigScreenFactory {
	Screen createScreen(ModContainer container, Screen parent);
}
