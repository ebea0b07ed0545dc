/*
 * Registers one creative-mode tab in the "betterbuildingtools" namespace, holding the hammers and
 * the mod's other tools. The static block queues the tab when the class is first loaded. register
 * must then hand the deferred register to the mod event bus, so the tab is built when registration
 * happens.
 */
package net.evrevo.betterbuildingtools.creative;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.evrevo.betterbuildingtools.hammer.registry.HammerItems;
import net.evrevo.betterbuildingtools.item.ModItems;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "betterbuildingtools");
    
    static {
        // Runs on class load, so the tab entry is queued before register attaches the deferred
        // register to the bus.
        CREATIVE_MODE_TABS.register("better_building_tools_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.betterbuildingtools"))
            .icon(() -> new ItemStack(HammerItems.HAMMER_DIAMOND.get()))
            .displayItems((parameters, output) -> {
                // Tab order is the hammers in the list's own order, followed by the fixed sequence
                // of tools below.
                HammerItems.HAMMERS.forEach(hammer -> output.accept(hammer.get()));
                output.accept(ModItems.TROWEL.get());
                output.accept(ModItems.WEATHERING_CHISEL.get());
                output.accept(ModItems.MEASURING_TAPE.get());
                output.accept(ModItems.STEEL_TOED_BOOTS.get());
                output.accept(ModItems.REACH_EXTENDER.get());
                output.accept(ModItems.GRADIENT_TOOL.get());
                output.accept(ModItems.LASER_POINTER.get());
                output.accept(ModItems.FLIP_TOOL.get());
                output.accept(ModItems.FLOWER_BAG.get());
                output.accept(ModItems.SEED_BAG.get());
                output.accept(ModItems.INVISIBLE_LIGHT.get());
                output.accept(ModItems.BASIC_MAGNET.get());
                output.accept(ModItems.ADVANCED_MAGNET.get());
                output.accept(ModItems.DEMAGNETIZATION_COIL.get());
            }).build());
    }
    
    
    /**
     * Must be called during mod setup with the mod bus, or the queued tab is never created.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
        // Bus da mod, qual contém eventos customizados da mod
    }
}
