// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: lets mods add items to any tab.
package net.neoforged.neoforge.event;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
    private final CreativeModeTab tab;
    private final ResourceKey<CreativeModeTab> key;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> key) {
        this.tab = tab;
        this.key = key;
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return key;
    }

    public void accept(ItemStack stack) {
        tab.getDisplayItems().add(stack);
    }

    public List<ItemStack> getEntries() {
        return tab.getDisplayItems();
    }
}
