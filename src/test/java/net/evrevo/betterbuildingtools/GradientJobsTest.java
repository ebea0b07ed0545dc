package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import driver.Game;
import net.evrevo.betterbuildingtools.client.screen.BlockMapScreen;
import net.evrevo.betterbuildingtools.client.screen.CustomGradientScreen;
import net.evrevo.betterbuildingtools.client.screen.GradientHistoryScreen;
import net.evrevo.betterbuildingtools.client.screen.GradientToolScreen;
import net.evrevo.betterbuildingtools.gradient.BlockColorEntries;
import net.evrevo.betterbuildingtools.gradient.BlockColorEntry;
import net.evrevo.betterbuildingtools.gradient.history.GradientHistory;
import net.evrevo.betterbuildingtools.item.ModItems;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** J5-J9: the gradient tool's screens, colour index, history and creative helpers, played through the driver. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GradientJobsTest {
    /** One config folder for the gradient tests of this JVM: the colour index and the history read it once. */
    private static Path config;

    /** A world whose player holds a gradient tool in survival, with the given mods loaded beside it. */
    static Game start(String... mods) {
        try {
            if (config == null) {
                config = Files.createTempDirectory("gradient");
                Files.writeString(config.resolve("betterbuildingtools-gradient-blacklist.txt"), "# mine\nminecraft:*_wool\n");
                Files.writeString(config.resolve("betterbuildingtools-gradient-history.json"), "[{\"blocks\": [");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Game game = Game.start(config, mods);
        game.setCreative(false);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRADIENT_TOOL.get()));
        return game;
    }

    static void press(Game game, String label) {
        AbstractWidget w = widget(game, label);
        game.click(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0, 0);
    }

    private static AbstractWidget widget(Game game, String label) {
        return game.screen().widgets().stream().filter(b -> b.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /** Clicks hotbar slot 0-8 of GradientToolScreen (176x156, centred on the 480x270 GUI). */
    private static void clickHotbar(Game game, int slot, int modifiers) {
        game.click(152 + 8 + slot * 18 + 8, 57 + 134 + 8, 0, modifiers);
    }

    private static Identifier id(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    private static int count(Game game, Item item) {
        return game.serverPlayer.getInventory().getNonEquipmentItems().stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /** Custom on GradientToolScreen; the hotbar blocks in the given slots go, one after another, into the custom slots. */
    private static void confirmCustom(Game game, String axis, int... hotbarSlots) {
        game.useInAir();
        press(game, "Custom");
        for (int slot : hotbarSlots) game.click(133 + 26 + slot * 18 + 9, 192 + 9, 0, Game.SHIFT);
        press(game, axis);
        press(game, "Confirm");
    }

    /** The top of the first row of BlockMapScreen: the hint line sits 14 px above it. */
    private static int mapRowsTop(Game game) {
        return game.render(0, 0).texts.stream().filter(t -> t.text().startsWith("Ctrl+click")).findFirst().orElseThrow().y() + 14;
    }

    @Test
    void j5GenerateAMapAndConfirmARow() throws IOException {
        Game game = start();
        game.give(1, new ItemStack(Blocks.WHITE_CONCRETE, 8));
        game.give(2, new ItemStack(Blocks.BLACK_CONCRETE, 8));
        game.useInAir();
        assertInstanceOf(GradientToolScreen.class, game.screen());
        clickHotbar(game, 1, Game.SHIFT);
        clickHotbar(game, 2, Game.SHIFT);
        Game.savePng(game.render(0, 0), Path.of("target/gradient_tool.png"));
        press(game, "Generate Gradient");
        assertInstanceOf(BlockMapScreen.class, game.screen());

        int rowsTop = mapRowsTop(game);
        game.click(240, rowsTop + 9, 0, 0);
        press(game, "Z");
        AbstractWidget height = widget(game, "Gradient Height");
        game.click(height.getX() + 4 + (height.getWidth() - 8) * 0.5, height.getY() + 8, 0, 0);
        Game.savePng(game.render(240, rowsTop + 9), Path.of("target/block_map.png"));
        press(game, "Confirm");

        ItemStack tool = game.serverPlayer.getMainHandItem();
        List<Identifier> sequence = GradientTool.getSequence(tool);
        assertEquals(id(Blocks.WHITE_CONCRETE), sequence.getFirst());
        assertEquals(id(Blocks.BLACK_CONCRETE), sequence.getLast());
        assertTrue(sequence.contains(id(Blocks.GRAY_CONCRETE)), sequence.toString());
        assertEquals(Direction.Axis.Z, GradientTool.getAxis(tool));
        assertEquals(25, GradientTool.getBuildSize(tool));
        assertEquals(0, GradientTool.getSelectedRow(tool));
        assertEquals(sequence, GradientHistory.getEntries().getFirst().blocks());
        assertNull(game.screen());
    }

    @Test
    void j6CustomGradient() {
        Game game = start();
        game.give(1, new ItemStack(Blocks.RED_CONCRETE));
        game.give(2, new ItemStack(Blocks.BLUE_CONCRETE));
        game.useInAir();
        press(game, "Custom");
        CustomGradientScreen screen = assertInstanceOf(CustomGradientScreen.class, game.screen());
        Rect2i[] slots = {screen.getGradientSlotArea(0), screen.getGradientSlotArea(3), screen.getGradientSlotArea(4)};
        game.click(133 + 26 + 18 + 9, 192 + 9, 0, 0);                            // carry red
        game.click(screen.getGradientSlotArea(7).getX() + 9, slots[0].getY() + 9, 0, 0);
        press(game, "Clear");
        game.click(slots[0].getX() + 9, slots[0].getY() + 9, 0, 0);
        game.click(133 + 26 + 2 * 18 + 9, 192 + 9, 0, Game.SHIFT);              // blue into slot 1
        game.drag(slots[1].getX() + 9, slots[1].getY() + 9, 0, 0, 0);            // paint red over 3 and 4
        game.drag(slots[2].getX() + 9, slots[2].getY() + 9, 0, 18, 0);
        game.click(slots[2].getX() + 9, slots[2].getY() + 9, 1, 0);              // right-click clears 4
        press(game, "X");
        press(game, "Confirm");

        ItemStack tool = game.serverPlayer.getMainHandItem();
        assertEquals(List.of(id(Blocks.RED_CONCRETE), id(Blocks.BLUE_CONCRETE), id(Blocks.RED_CONCRETE)), GradientTool.getSequence(tool));
        assertEquals(Direction.Axis.X, GradientTool.getAxis(tool));
        assertEquals(16, GradientTool.getBuildSize(tool));
        assertEquals(-1, GradientTool.getSelectedRow(tool));
    }

    @Test
    void j7HistoryListsSelectsAndApplies() throws IOException {
        Game game = start();
        game.give(1, new ItemStack(Blocks.RED_CONCRETE));
        game.give(2, new ItemStack(Blocks.BLUE_CONCRETE));
        game.give(3, new ItemStack(Blocks.LIME_CONCRETE));
        confirmCustom(game, "Y", 1, 2);
        confirmCustom(game, "X", 3, 1);
        confirmCustom(game, "Z", 1, 2);

        game.useInAir();
        press(game, "History");
        assertInstanceOf(GradientHistoryScreen.class, game.screen());
        GuiGraphicsExtractor g = game.render(0, 0);
        List<Identifier> redBlue = List.of(id(Blocks.RED_CONCRETE), id(Blocks.BLUE_CONCRETE));
        assertEquals(redBlue, GradientHistory.getEntries().get(0).blocks());
        assertEquals(List.of(id(Blocks.LIME_CONCRETE), id(Blocks.RED_CONCRETE)), GradientHistory.getEntries().get(1).blocks());
        assertEquals(1, GradientHistory.getEntries().stream().filter(e -> e.blocks().equals(redBlue)).count());
        assertTrue(g.drawnText().contains("Z ×16") && g.drawnText().contains("Active"), g.drawnText().toString());
        assertTrue(Files.readString(config.resolve("betterbuildingtools-gradient-history.json")).contains("minecraft:lime_concrete"));

        int secondRow = g.texts.stream().filter(t -> t.text().equals("X ×16")).findFirst().orElseThrow().y();
        game.click(240, secondRow, 0, 0);
        press(game, "Confirm");
        ItemStack tool = game.serverPlayer.getMainHandItem();
        assertEquals(List.of(id(Blocks.LIME_CONCRETE), id(Blocks.RED_CONCRETE)), GradientTool.getSequence(tool));
        assertEquals(Direction.Axis.X, GradientTool.getAxis(tool));

        game.useInAir();
        press(game, "History");
        press(game, "Back");
        assertInstanceOf(GradientToolScreen.class, game.screen());
    }

    @Test
    void j8CreativeHelpersGiveBlocksOnlyInCreative() {
        Game game = start();
        game.give(1, new ItemStack(Blocks.RED_CONCRETE));
        game.give(2, new ItemStack(Blocks.YELLOW_CONCRETE));
        confirmCustom(game, "Y", 1, 2);
        game.give(3, new ItemStack(Blocks.WHITE_CONCRETE));
        game.give(4, new ItemStack(Blocks.GRAY_CONCRETE));
        for (boolean creative : new boolean[]{false, true}) {
            game.setCreative(creative);
            game.useInAir();
            press(game, "Give all");
            assertEquals(creative ? 65 : 1, count(game, Blocks.RED_CONCRETE.asItem()));
            assertEquals(creative ? 65 : 1, count(game, Blocks.YELLOW_CONCRETE.asItem()));

            clickHotbar(game, 3, Game.SHIFT);
            clickHotbar(game, 4, Game.SHIFT);
            press(game, "Generate Gradient");
            int rowsTop = mapRowsTop(game), x = 0;
            while (game.render(x, rowsTop + 9).tooltip.isEmpty()) x++;
            assertEquals(Blocks.WHITE_CONCRETE.getName().getString(), game.render(x, rowsTop + 9).tooltip.get(1));
            game.click(x, rowsTop + 9, 0, Game.SHIFT);
            assertEquals(creative ? 2 : 1, count(game, Blocks.WHITE_CONCRETE.asItem()));
        }
    }

    @Test
    void j9BlacklistEntryLeavesItsBlocksOut() throws IOException {
        Game game = start();
        game.give(1, new ItemStack(Blocks.RED_WOOL));
        game.give(2, new ItemStack(Blocks.STONE));
        game.useInAir();
        clickHotbar(game, 1, Game.SHIFT);
        clickHotbar(game, 2, Game.SHIFT);
        assertTrue(game.render(0, 0).drawnText().contains("Start block not supported"));
        assertTrue(BlockColorEntries.getEntries().stream().flatMap(e -> e.getBlocks().keySet().stream())
                .noneMatch(b -> id(b).getPath().endsWith("_wool")));
        assertTrue(BlockColorEntries.getEntry(Blocks.RED_CONCRETE) != null);
        assertEquals("# mine\nminecraft:*_wool\n", Files.readString(config.resolve("betterbuildingtools-gradient-blacklist.txt")));
    }

    @Test
    void statusLineAndBoxes() {
        Game game = start();
        game.give(1, new ItemStack(Blocks.STONE));
        game.give(2, new ItemStack(Blocks.IRON_ORE));
        game.give(3, new ItemStack(Items.STICK));
        game.useInAir();
        GradientToolScreen screen = (GradientToolScreen) game.screen();
        Rect2i start = screen.getBoxArea(true), end = screen.getBoxArea(false);
        assertTrue(game.render(0, 0).drawnText().contains("Pick a Start and End block"));

        clickHotbar(game, 1, 0);                                                  // carry stone, drop it in both boxes
        game.click(start.getX() + 9, start.getY() + 9, 0, 0);
        game.click(end.getX() + 9, end.getY() + 9, 0, 0);
        assertTrue(game.render(0, 0).drawnText().contains("Pick two different blocks"));
        game.click(end.getX() + 9, end.getY() + 9, 1, 0);
        assertTrue(game.render(0, 0).drawnText().contains("Pick a Start and End block"));
        clickHotbar(game, 2, Game.SHIFT);
        assertTrue(game.render(0, 0).drawnText().contains("End block not supported"));
        press(game, "Generate Gradient");
        assertSame(screen, game.screen());

        clickHotbar(game, 1, 0);                                                  // put the stone back, carry a stick
        clickHotbar(game, 3, 0);
        game.click(start.getX() + 9, start.getY() + 9, 1, 0);
        game.click(start.getX() + 9, start.getY() + 9, 0, 0);
        assertTrue(game.render(0, 0).drawnText().contains("Pick a Start and End block"));
    }

    @Test
    void colourIndexReadsPixelsAndMergesNearColours() {
        start();
        BlockColorEntry stone = BlockColorEntries.getEntry(Blocks.STONE);
        // The stand-in's sprites: three pixels in four of the block's colour, one of half that.
        double shade = 0x7F / 255.0, dark = 0x3F / 255.0;
        assertEquals(new Vec3(shade, shade, shade), stone.dominantColor());
        assertEquals(0.75 * shade + 0.25 * dark, stone.averageColor().x(), 1e-9);

        BlockColorEntry copper = BlockColorEntries.getEntry(Blocks.COPPER_BLOCK);
        assertSame(copper, BlockColorEntries.getEntry(Blocks.WAXED_COPPER_BLOCK));
        assertEquals(List.of(Blocks.COPPER_BLOCK, Blocks.WAXED_COPPER_BLOCK), List.copyOf(copper.getBlocks().keySet()));
        assertSame(copper.getSprite(1), copper.getSprite(-1));
        assertTrue(copper != BlockColorEntries.getEntry(Blocks.EXPOSED_COPPER));
        List<BlockColorEntry> entries = BlockColorEntries.getEntries();
        for (int i = 0; i < entries.size(); i++) assertEquals(i, entries.get(i).id);
    }

    @Test
    @Order(1)
    void brokenHistoryFileGivesAnEmptyList() {
        Game game = start();
        game.useInAir();
        press(game, "History");
        assertTrue(game.render(0, 0).drawnText().contains("No saved gradients yet"));
    }
}
