// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: lets mods add items to any tab.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
	private final CreativeModeTab tab;
	private final ResourceKey<CreativeModeTab> key;

	public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> key) {
		this.tab = tab;
		this.key = key;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return key;
	}

	/**
	 * Appends unchecked, unlike NeoForge, which throws for a stack whose count is not one.
	 */
	public void accept(ItemStack stack) {
		tab.getDisplayItems().add(stack);
	}

	public List<ItemStack> getEntries() {
		return tab.getDisplayItems();
	}
}
