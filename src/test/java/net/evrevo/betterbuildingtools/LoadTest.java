/*
 * Starts the loader on a temporary config folder, then checks what registration left behind: the
 * mod's creative tab with its items in order and its translated name, the entry count of the
 * vanilla tools tab, the common config file, the gradient tool menu with its client screen, and a
 * translation for each item in the mod's namespace. Both tests call Game.start, which loads the
 * mod once per JVM, so the second test reads the same registries the first one filled.
 */
package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import driver.Game;
import net.evrevo.betterbuildingtools.menu.ModMenuTypes;
import net.minecraft.locale.Language;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

/** The loader finds and builds the mod, and registration fills the registries and tabs. */
class LoadTest {
    /**
     * Static, so JUnit makes one folder for the whole class, and both tests pass the same path to
     * Game.start.
     */
    @TempDir
    static Path config;

    @Test
    void modLoadsAndFillsItsCreativeTab() {
        Game.start(config);
        // The tab id comes from BuildingHammer.modLoc; orElseThrow fails the test when no tab is
        // registered under it.
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getOptional(net.evrevo.betterbuildingtools.hammer.BuildingHammer.modLoc("better_building_tools_tab")).orElseThrow();
        // Item ids without their namespace, in the tab's display order, so the next assert checks
        // the order as well as the content.
        List<String> items = tab.getDisplayItems().stream().map(ItemStack::getItem).map(i -> BuiltInRegistries.ITEM.getKey(i).getPath()).toList();
        assertEquals(List.of("copper_building_hammer", "iron_building_hammer", "diamond_building_hammer", "netherite_building_hammer",
                "trowel", "weathering_chisel", "measuring_tape", "steel_toed_boots", "reach_extender", "gradient_tool",
                "laser_pointer", "flip_tool", "flower_bag", "seed_bag", "invisible_light", "basic_magnet", "advanced_magnet",
                "demagnetization_coil"), items);
        // getString resolves the translated name, so this also needs the language entry for the
        // tab title.
        assertEquals("Better Building Tools", tab.getDisplayName().getString());

        CreativeModeTab tools = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.TOOLS_AND_UTILITIES.identifier());
        // Only the number of entries is checked, not which items they are.
        assertEquals(4, tools.getDisplayItems().size());
        // The loader writes the common config into the @TempDir folder handed to Game.start.
        assertTrue(config.resolve("betterbuildingtools-common.toml").toFile().isFile());
        assertTrue(BuiltInRegistries.MENU.containsKey(net.evrevo.betterbuildingtools.hammer.BuildingHammer.modLoc("gradient_tool_menu")));
        // The client entry class ran too: its screens are registered.
        assertTrue(RegisterMenuScreensEvent.SCREENS.containsKey(ModMenuTypes.GRADIENT_TOOL_MENU.get()));
    }

    @Test
    void everyItemAndBlockHasItsName() {
        Game.start(config);
        // Filtering on the namespace leaves vanilla items out; the description id is the assert
        // message, so a failure names the missing key.
        BuiltInRegistries.ITEM.stream().filter(i -> BuiltInRegistries.ITEM.getKey(i).getNamespace().equals("betterbuildingtools"))
                .forEach(i -> assertTrue(Language.has(i.getDescriptionId()), i.getDescriptionId()));
    }
}
