/*
 * Registers four hammer items, each an ItemHammerBasic with a different tool material, and gathers
 * them into a list. A static handler adds that list to the tools tab when creative tabs are built.
 * The @EventBusSubscriber annotation lets the event bus find addCreative without manual
 * registration.
 */
package net.evrevo.betterbuildingtools.hammer.registry;

import java.util.List;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ToolMaterial;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.evrevo.betterbuildingtools.hammer.items.hammer.ItemHammer;
import net.evrevo.betterbuildingtools.hammer.items.hammer.ItemHammerBasic;

@EventBusSubscriber(modid = "betterbuildingtools")
public class HammerItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("betterbuildingtools");

    /**
     * The copper hammer is built with the STONE tool material, so it gets stone-tier tool stats.
     */
    public static final DeferredItem<ItemHammer> HAMMER_COPPER = HammerItems.ITEMS.registerItem("copper_building_hammer",
            props -> new ItemHammerBasic(props, ToolMaterial.STONE));

    public static final DeferredItem<ItemHammer> HAMMER_IRON = HammerItems.ITEMS.registerItem("iron_building_hammer",
            props -> new ItemHammerBasic(props, ToolMaterial.IRON));

    public static final DeferredItem<ItemHammer> HAMMER_DIAMOND = HammerItems.ITEMS.registerItem("diamond_building_hammer",
            props -> new ItemHammerBasic(props, ToolMaterial.DIAMOND));

    /**
     * fireResistant() is applied to the properties before construction, so dropped netherite
     * hammers survive fire and lava.
     */
    public static final DeferredItem<ItemHammer> HAMMER_NETHERITE = HammerItems.ITEMS.registerItem("netherite_building_hammer",
            props -> new ItemHammerBasic(props.fireResistant(), ToolMaterial.NETHERITE));

    /**
     * The list order sets the order in which the hammers appear in the creative tab; List.of makes
     * it immutable.
     */
    public static final List<DeferredItem<ItemHammer>> HAMMERS = List.of(
            HammerItems.HAMMER_COPPER,
            HammerItems.HAMMER_IRON,
            HammerItems.HAMMER_DIAMOND,
            HammerItems.HAMMER_NETHERITE
            );

    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tools-and-utilities tab gets the hammers; events for every other tab fall
        // through and add nothing.
        if(event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            for(DeferredItem<ItemHammer> itemSupplier : HammerItems.HAMMERS) {
                // The DeferredItem is passed as an ItemLike, so the registered item is resolved
                // here, after registration has finished.
                event.accept(itemSupplier);
            }
        }
    }
}
