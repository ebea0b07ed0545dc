/*
 * Registers every client-only hook of the mod: the config screen, the client handlers, the menu
 * screens, the HUD layers, the tooltip renderer and the key mappings. The constructor runs when
 * the mod is loaded on a client, and the static listeners below are picked up from the mod event
 * bus through the subscriber annotation. Each listener only hands objects to a registration event;
 * the screens, layers and handlers themselves carry the behaviour.
 */
package net.evrevo.betterbuildingtools;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;
import net.evrevo.betterbuildingtools.client.LaserPointerClientHandler;
import net.evrevo.betterbuildingtools.client.MagnetClientHandler;
import net.evrevo.betterbuildingtools.client.MeasuringTapeClientHandler;
import net.evrevo.betterbuildingtools.client.PlantBagClientHandler;
import net.evrevo.betterbuildingtools.client.gradient.ActiveGradientHud;
import net.evrevo.betterbuildingtools.client.gradient.ClientGradientTooltip;
import net.evrevo.betterbuildingtools.client.screen.DemagnetizationCoilScreen;
import net.evrevo.betterbuildingtools.client.screen.GradientToolScreen;
import net.evrevo.betterbuildingtools.client.screen.PlantBagScreen;
import net.evrevo.betterbuildingtools.gradient.GradientTooltip;
import net.evrevo.betterbuildingtools.hammer.BuildingHammer;
import net.evrevo.betterbuildingtools.hammer.client.ClientHandler;
import net.evrevo.betterbuildingtools.menu.ModMenuTypes;

@Mod(value = "betterbuildingtools", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "betterbuildingtools", value = Dist.CLIENT)
public class BetterBuildingToolsClient {
    public BetterBuildingToolsClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * The handlers go on the game event bus as instances, because their tick, render and logout
     * listeners are non-static methods.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        NeoForge.EVENT_BUS.register(new MeasuringTapeClientHandler());
        NeoForge.EVENT_BUS.register(new LaserPointerClientHandler());
        NeoForge.EVENT_BUS.register(new MagnetClientHandler());
        NeoForge.EVENT_BUS.register(new PlantBagClientHandler());
    }

    @SubscribeEvent
    static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Each menu type is tied to the screen class the client opens when the server sends that
        // menu; a menu type left out here would have no screen to show.
        event.register(ModMenuTypes.GRADIENT_TOOL_MENU.get(), GradientToolScreen::new);
        event.register(ModMenuTypes.PLANT_BAG_MENU.get(), PlantBagScreen::new);
        event.register(ModMenuTypes.DEMAGNETIZATION_COIL_MENU.get(), DemagnetizationCoilScreen::new);
    }

    @SubscribeEvent
    static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Both HUD layers are drawn above the vanilla hotbar layer under their own ids in the
        // mod's namespace, and each render method is called by the GUI every frame.
        event.registerAbove(VanillaGuiLayers.HOTBAR, BuildingHammer.modLoc("active_gradient"),
                ActiveGradientHud::render);
        event.registerAbove(VanillaGuiLayers.HOTBAR, BuildingHammer.modLoc("plant_bag"),
                PlantBagClientHandler::renderHud);
    }

    @SubscribeEvent
    static void onRegisterTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
        // The tooltip data class made on the common side is mapped to the client class that draws
        // it; without this the gradient tooltip data would have no renderer.
        event.register(GradientTooltip.class, ClientGradientTooltip::new);
    }

    /**
     * This is a second listener for the same client setup event, and it passes the event on to the
     * hammer's client handler.
     */
    @SubscribeEvent
    static void onHammerClientSetup(FMLClientSetupEvent event) {
        ClientHandler.onClientSetup(event);
    }

    @SubscribeEvent
    static void onRegisterHammerKeyMappings(RegisterKeyMappingsEvent event) {
        // Key mappings have to be registered during this event, so the magnet toggle key is added
        // here alongside the hammer's keys.
        ClientHandler.registerKeymapping(event);
        event.register(MagnetClientHandler.KEY_TOGGLE_MAGNET);
    }
}
