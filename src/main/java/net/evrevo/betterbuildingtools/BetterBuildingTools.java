/*
 * Wires the mod into the loader. The constructor receives the mod's own event bus and container.
 * It binds each deferred registry holder to that bus, registers the network payload handlers and
 * the common bag config, and adds one listener for common setup. That listener checks the loaded
 * mod list and queues the Curios integration only when Curios is present.
 */
package net.evrevo.betterbuildingtools;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.evrevo.betterbuildingtools.block.ModBlocks;
import net.evrevo.betterbuildingtools.block.entity.ModBlockEntities;
import net.evrevo.betterbuildingtools.config.BagConfig;
import net.evrevo.betterbuildingtools.creative.ModCreativeTabs;
import net.evrevo.betterbuildingtools.hammer.registry.HammerDataComponents;
import net.evrevo.betterbuildingtools.hammer.registry.HammerItems;
import net.evrevo.betterbuildingtools.hammer.registry.HammerRecipes;
import net.evrevo.betterbuildingtools.integrations.curios.CuriosCompat;
import net.evrevo.betterbuildingtools.item.ModDataComponents;
import net.evrevo.betterbuildingtools.item.ModItems;
import net.evrevo.betterbuildingtools.menu.ModMenuTypes;
import net.evrevo.betterbuildingtools.network.ModNetworking;
import net.evrevo.betterbuildingtools.recipe.ModRecipes;

/**
 * The common entry point: binds every DeferredRegister to the mod bus, registers the payloads and
 * the config, and joins Curios on setup when it is loaded.
 */
@Mod("betterbuildingtools")
public class BetterBuildingTools {
    /**
     * The loader calls this once. Registration has to happen here, before the registry events fire
     * on the mod bus, or a deferred register bound later would miss them and add nothing.
     */
    public BetterBuildingTools(IEventBus modEventBus, ModContainer modContainer) {
        ModDataComponents.register(modEventBus);
        HammerDataComponents.DATA_COMPONENT_TYPES.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        HammerItems.ITEMS.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModRecipes.register(modEventBus);
        HammerRecipes.RECIPE_SERIALIZERS.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModNetworking.register(modEventBus);

        // The common config is built by BagConfig's static initializer and serves both sides. The
        // bags then read their per-type caps from it each time.
        modContainer.registerConfig(ModConfig.Type.COMMON, BagConfig.SPEC);
        modEventBus.addListener(BetterBuildingTools::onCommonSetup);
    }

    private static void onCommonSetup(FMLCommonSetupEvent event) {
        // CuriosCompat is only touched when Curios is present, so its API classes are never
        // loaded without it.
        if (ModList.get().isLoaded("curios")) {
            // enqueueWork runs the registration on the main thread after the parallel setup phase,
            // not on the setup worker thread that delivers this event.
            event.enqueueWork(CuriosCompat::register);
        }
    }
}
