/*
 * Drives the gradient tool's client screens through a simulated game and checks what each flow
 * leaves on the held tool, in the gradient history and in the block colour index. Every test gets
 * its world from start(), which writes one shared config folder on first use and hands the player
 * a gradient tool in survival. Small helpers turn screen actions into clicks: press finds a widget
 * by label prefix, clickHotbar aims at fixed hotbar coordinates, and the assertions read the tool
 * back from the server player's main hand. The history and colour index keep what they read from
 * that folder for the whole JVM, so test order matters and the broken-history test is pinned
 * first.
 */
package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** The gradient tool's screens, colour index, history and creative helpers, played through the driver. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GradientJobsTest {
    /** One config folder for the gradient tests of this JVM: the colour index and the history read it once. */
    private static Path config;

    /** A world whose player holds a gradient tool in survival, with the given mods loaded beside it. */
    static Game start(String... mods) {
        try {
            // The folder is built once because config is static; later calls reuse the files as
            // already written, including any history that earlier tests saved.
            if (config == null) {
                config = Files.createTempDirectory("gradient");
                // A comment line plus a wildcard rule, so the blacklist test can check that every
                // wool block leaves the index and that the file is not rewritten.
                Files.writeString(config.resolve("betterbuildingtools-gradient-blacklist.txt"), "# mine\nminecraft:*_wool\n");
                // JSON cut off inside its first object, which brokenHistoryFileGivesAnEmptyList
                // expects to show as an empty history.
                Files.writeString(config.resolve("betterbuildingtools-gradient-history.json"), "[{\"blocks\": [");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Survival is set explicitly so creative-only helpers give nothing unless a test switches
        // modes.
        Game game = Game.start(config, mods);
        game.setCreative(false);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRADIENT_TOOL.get()));
        return game;
    }

    static AbstractWidget press(Game game, String label) {
        // The first widget whose label starts with the prefix wins, so a short prefix such as "Z"
        // must not match an earlier label; a missing widget throws and fails the test.
        AbstractWidget w = game.screen().widgets().stream().filter(b -> b.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
        // Clicking the centre keeps the hit inside the widget whatever its size; the returned
        // widget lets a caller read a label that the click changed, such as the slider's value.
        game.click(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0, 0);
        return w;
    }

    /** Clicks hotbar slots 0-8: the row is at y 199 on GradientToolScreen, 201 on CustomGradientScreen (both centred). */
    private static void clickHotbar(Game game, int modifiers, int... slots) {
        // Slots are 18 px apart from x 168, so slot 2 is clicked at 168 + 36 = 204.
        for (int slot : slots) game.click(168 + slot * 18, game.screen() instanceof CustomGradientScreen ? 201 : 199, 0, modifiers);
    }

    private static boolean shows(Game game, String text) {
        // Matches whole drawn strings only, so a prompt must be given in full, not as a fragment.
        return game.render(0, 0).drawnText().contains(text);
    }

    private static Identifier id(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    /** One of each block into hotbar slots 1, 2 ... */
    private static void give(Game game, Block... blocks) {
        // Numbering starts at slot 1 so slot 0 is left alone.
        for (int i = 0; i < blocks.length; i++) game.give(i + 1, new ItemStack(blocks[i]));
    }

    private static ItemStack tool(Game game) {
        // Reads the server-side stack, so assertions see what a Confirm actually sent to the
        // server.
        return game.serverPlayer.getMainHandItem();
    }

    private static int count(Game game, Block block) {
        // Sums across all non-equipment slots, so one block type split over several stacks is
        // counted once in total.
        return game.serverPlayer.getInventory().getNonEquipmentItems().stream().filter(s -> s.is(block.asItem())).mapToInt(ItemStack::getCount).sum();
    }

    /** Custom on GradientToolScreen: the blocks in the given hotbar slots are shift-clicked in, then the axis and Confirm. */
    private static void confirmCustom(Game game, String axis, int... hotbarSlots) {
        // The order matters: each press acts on the screen the previous step opened, ending with
        // Confirm writing the gradient to the tool.
        game.useInAir();
        press(game, "Custom");
        clickHotbar(game, Game.SHIFT, hotbarSlots);
        press(game, axis);
        press(game, "Confirm");
    }

    /** The top of BlockMapScreen's first row, 14 px under its hint line. */
    private static int mapRowsTop(Game game) {
        // Ctrl+click hint at y 100 puts the first row's top at 114; callers add 9 to land inside a
        // row.
        return game.render(0, 0).texts.stream().filter(t -> t.text().startsWith("Ctrl+click")).findFirst().orElseThrow().y() + 14;
    }

    @Test
    void generateAMapAndConfirmRows() throws IOException {
        Game game = start();
        give(game, Blocks.WHITE_CONCRETE, Blocks.BLACK_CONCRETE);
        game.useInAir();
        assertInstanceOf(GradientToolScreen.class, game.screen());
        // Shift-clicks send slot 1 to the start box and slot 2 to the end box, giving a
        // white-to-black gradient.
        clickHotbar(game, Game.SHIFT, 1, 2);
        Game.savePng(game.render(0, 0), Path.of("target/gradient_tool.png"));
        press(game, "Generate Gradient");
        assertInstanceOf(BlockMapScreen.class, game.screen());

        int rowsTop = mapRowsTop(game);
        game.click(240, rowsTop + 9, 0, 0);
        // Rows are 21 px apart, so +42 skips one row; Control adds this row without dropping the
        // first.
        game.click(240, rowsTop + 42 + 9, 0, Game.CONTROL); // and the third row
        press(game, "Z");
        // The slider is clicked at its centre; its label is passed as the failure message in case
        // the build size differs.
        AbstractWidget height = press(game, "Gradient Height"); // the middle of the slider: 25
        Game.savePng(game.render(240, rowsTop + 9), Path.of("target/block_map.png"));
        press(game, "Confirm");

        List<Identifier> sequence = GradientTool.getSequence(tool(game));
        // Gray concrete is expected somewhere among the generated in-between blocks.
        assertTrue(sequence.size() > 2 && sequence.contains(id(Blocks.GRAY_CONCRETE)), sequence.toString());
        assertEquals(List.of(id(Blocks.WHITE_CONCRETE), id(Blocks.BLACK_CONCRETE)), List.of(sequence.getFirst(), sequence.getLast()));
        assertEquals(Direction.Axis.Z, GradientTool.getAxis(tool(game)));
        assertEquals(25, GradientTool.getBuildSize(tool(game)), height.getMessage().getString());
        // Row 0 is the first-clicked row, so that row becomes the tool's gradient.
        assertEquals(0, GradientTool.getSelectedRow(tool(game)));
        assertEquals(sequence, GradientHistory.getEntries().get(0).blocks());
        // The confirm also stores a second, different history entry right after the first, and
        // that entry carries the Z axis.
        assertNotEquals(sequence, GradientHistory.getEntries().get(1).blocks());
        assertEquals("Z", GradientHistory.getEntries().get(1).axis());
        assertNull(game.screen());

        // The HUD grid and the tool's tooltip show the blocks with the counts carried (1 white, no gray).
        GuiGraphicsExtractor hud = game.render(0, 0);
        // White concrete is carried once after the two shift-clicks, so the HUD grid shows a count
        // of 1.
        assertTrue(hud.items.stream().anyMatch(i -> i.stack().is(Blocks.WHITE_CONCRETE.asItem())) && hud.drawnText().contains("1"), hud.drawnText().toString());
        game.useInAir();
        // The pointer at (170, 200) is on hotbar slot 0, which holds the tool, so its tooltip is
        // drawn.
        GuiGraphicsExtractor hover = game.render(170, 200);
        assertTrue(hover.tooltip.get(1).startsWith("Active gradient: " + GradientTool.getBlockItems(tool(game)).size() + " blocks"), hover.tooltip.toString());
        // Section sign plus c is Minecraft's red formatting code: gray concrete shows a red 0
        // because none is carried.
        assertTrue(hover.items.stream().anyMatch(i -> i.stack().is(Blocks.GRAY_CONCRETE.asItem())) && hover.drawnText().contains("\u00a7c0"));
    }

    @Test
    void customGradient() {
        Game game = start();
        give(game, Blocks.RED_CONCRETE, Blocks.BLUE_CONCRETE);
        game.useInAir();
        press(game, "Custom");
        CustomGradientScreen screen = assertInstanceOf(CustomGradientScreen.class, game.screen());
        int y = screen.getGradientSlotArea(0).getY() + 9;
        // A plain click picks red up onto the cursor rather than moving it into a slot.
        clickHotbar(game, 0, 1); // carry red
        game.click(screen.getGradientSlotArea(7).getX() + 9, y, 0, 0);
        // Clear wipes the gradient slots but leaves red on the cursor for the next click.
        press(game, "Clear");
        game.click(screen.getGradientSlotArea(0).getX() + 9, y, 0, 0);
        clickHotbar(game, Game.SHIFT, 2); // blue into the first empty slot, 1
        game.drag(screen.getGradientSlotArea(3).getX() + 9, y, 0, 0, 0); // red painted over 3 and 4
        game.drag(screen.getGradientSlotArea(4).getX() + 9, y, 0, 18, 0);
        game.click(screen.getGradientSlotArea(4).getX() + 9, y, 1, 0); // right-click clears 4
        press(game, "X");
        press(game, "Confirm");

        // Slot 2 stays empty and is skipped, so slots 0, 1 and 3 give red, blue, red.
        assertEquals(List.of(id(Blocks.RED_CONCRETE), id(Blocks.BLUE_CONCRETE), id(Blocks.RED_CONCRETE)), GradientTool.getSequence(tool(game)));
        assertEquals(Direction.Axis.X, GradientTool.getAxis(tool(game)));
        assertEquals(16, GradientTool.getBuildSize(tool(game)));
        // A custom gradient sets no map row, so -1 is stored.
        assertEquals(-1, GradientTool.getSelectedRow(tool(game)));
    }

    @Test
    void historyListsSelectsAndApplies() throws IOException {
        Game game = start();
        give(game, Blocks.RED_CONCRETE, Blocks.BLUE_CONCRETE, Blocks.LIME_CONCRETE);
        confirmCustom(game, "Y", 1, 2);
        confirmCustom(game, "X", 3, 1);
        // Repeating red-blue on a new axis checks that a repeat moves to the front instead of
        // adding a second copy.
        confirmCustom(game, "Z", 1, 2);
        List<Identifier> redBlue = List.of(id(Blocks.RED_CONCRETE), id(Blocks.BLUE_CONCRETE));
        List<Identifier> limeRed = List.of(id(Blocks.LIME_CONCRETE), id(Blocks.RED_CONCRETE));
        // Newest first: the repeated red-blue leads, then lime-red.
        assertEquals(List.of(redBlue, limeRed), GradientHistory.getEntries().subList(0, 2).stream().map(e -> e.blocks()).toList());
        assertEquals(1, GradientHistory.getEntries().stream().filter(e -> e.blocks().equals(redBlue)).count());

        game.useInAir();
        press(game, "History");
        List<String> texts = game.render(0, 0).drawnText();
        // Rows are labelled by axis and build size; the active gradient's row is followed by an
        // "Active" marker.
        assertEquals(List.of("Z ×16", "Active", "X ×16"), texts.subList(texts.indexOf("Z ×16"), texts.indexOf("Z ×16") + 3));
        // The row is clicked at the y where its own label was drawn.
        game.click(240, game.render(0, 0).texts.stream().filter(t -> t.text().equals("X ×16")).findFirst().orElseThrow().y(), 0, 0);
        press(game, "Confirm");
        assertEquals(limeRed, GradientTool.getSequence(tool(game)));
        assertEquals(Direction.Axis.X, GradientTool.getAxis(tool(game)));
        game.useInAir();
        press(game, "History");
        // Back returns to the main tool screen rather than closing it.
        press(game, "Back");
        assertInstanceOf(GradientToolScreen.class, game.screen());
    }

    @Test
    void creativeHelpersGiveBlocksOnlyInCreative() {
        Game game = start();
        give(game, Blocks.RED_CONCRETE, Blocks.YELLOW_CONCRETE, Blocks.WHITE_CONCRETE, Blocks.GRAY_CONCRETE);
        confirmCustom(game, "Y", 1, 2);
        // Both modes share one world, so creative counts build on what survival left: 1 carried
        // plus a stack of 64 gives 65.
        for (boolean creative : new boolean[]{false, true}) {
            game.setCreative(creative);
            game.useInAir();
            press(game, "Give all");
            assertEquals(creative ? 65 : 1, count(game, Blocks.RED_CONCRETE));
            assertEquals(creative ? 65 : 1, count(game, Blocks.YELLOW_CONCRETE));

            // Shift-clicking slots 3 and 4 makes white the start block and gray the end block, so
            // the map's first cell is white.
            clickHotbar(game, Game.SHIFT, 3, 4);
            press(game, "Generate Gradient");
            int y = mapRowsTop(game) + 9, x = 0;
            while (game.render(x, y).tooltip.isEmpty()) x++; // the first cell: the start block
            assertEquals(Blocks.WHITE_CONCRETE.getName().getString(), game.render(x, y).tooltip.get(1));
            // Shift-clicking a map cell gives one of its block only in creative, taking white from
            // 1 to 2.
            game.click(x, y, 0, Game.SHIFT);
            assertEquals(creative ? 2 : 1, count(game, Blocks.WHITE_CONCRETE));
        }
    }

    @Test
    void blacklistEntryLeavesItsBlocksOut() throws IOException {
        Game game = start();
        give(game, Blocks.RED_WOOL, Blocks.STONE);
        game.useInAir();
        // Red wool is shift-clicked in as the start block and is rejected because the blacklist
        // pattern removed it from the index.
        clickHotbar(game, Game.SHIFT, 1, 2);
        assertTrue(shows(game, "Start block not supported"));
        assertTrue(BlockColorEntries.getEntries().stream().flatMap(e -> e.getBlocks().keySet().stream())
                .noneMatch(b -> id(b).getPath().endsWith("_wool")));
        assertNotNull(BlockColorEntries.getEntry(Blocks.RED_CONCRETE));
        assertEquals("# mine\nminecraft:*_wool\n", Files.readString(config.resolve("betterbuildingtools-gradient-blacklist.txt")));
    }

    @Test
    void statusLineAndBoxes() {
        Game game = start();
        give(game, Blocks.STONE, Blocks.IRON_ORE);
        game.give(3, new ItemStack(Items.STICK));
        game.useInAir();
        GradientToolScreen screen = (GradientToolScreen) game.screen();
        // true selects the start box and false the end box.
        Rect2i start = screen.getBoxArea(true), end = screen.getBoxArea(false);
        assertTrue(shows(game, "Pick a Start and End block"));

        clickHotbar(game, 0, 1); // carry stone into both boxes
        game.click(start.getX() + 9, start.getY() + 9, 0, 0);
        game.click(end.getX() + 9, end.getY() + 9, 0, 0);
        assertTrue(shows(game, "Pick two different blocks"));
        // Right-clicking the end box empties it and brings back the opening prompt.
        game.click(end.getX() + 9, end.getY() + 9, 1, 0);
        assertTrue(shows(game, "Pick a Start and End block"));
        // Iron ore has no index entry, so it is refused as the end block.
        clickHotbar(game, Game.SHIFT, 2);
        assertTrue(shows(game, "End block not supported"));
        press(game, "Generate Gradient");
        // The screen stays open because Generate does nothing while the boxes are invalid.
        assertSame(screen, game.screen());

        clickHotbar(game, 0, 1, 3); // the stone back, a stick on the cursor
        game.click(start.getX() + 9, start.getY() + 9, 1, 0);
        // A stick is not a block, so the start box stays empty and the opening prompt remains.
        game.click(start.getX() + 9, start.getY() + 9, 0, 0);
        assertTrue(shows(game, "Pick a Start and End block"));
    }

    @Test
    void colourIndexReadsPixelsAndMergesNearColours() {
        // Only the loaded index is needed here, so the returned game is ignored.
        start();
        BlockColorEntry stone = BlockColorEntries.getEntry(Blocks.STONE);
        // The stand-in's sprites: three pixels in four of the block's colour, one of half that.
        double shade = 0x7F / 255.0, dark = 0x3F / 255.0;
        // The dominant colour takes the most common pixel value and ignores the darker one.
        assertEquals(new Vec3(shade, shade, shade), stone.dominantColor());
        // With a 3:1 weighting the average works out to 0.75 × 0.498 + 0.25 × 0.247 ≈ 0.435.
        assertEquals(0.75 * shade + 0.25 * dark, stone.averageColor().x(), 1e-9);

        BlockColorEntry copper = BlockColorEntries.getEntry(Blocks.COPPER_BLOCK);
        // Copper and waxed copper share one entry, listed in that order, while exposed copper gets
        // an entry of its own.
        assertSame(copper, BlockColorEntries.getEntry(Blocks.WAXED_COPPER_BLOCK));
        assertEquals(List.of(Blocks.COPPER_BLOCK, Blocks.WAXED_COPPER_BLOCK), List.copyOf(copper.getBlocks().keySet()));
        assertSame(copper.getSprite(1), copper.getSprite(-1));
        assertNotEquals(copper, BlockColorEntries.getEntry(Blocks.EXPOSED_COPPER));
    }

    @Test
    @Order(1)
    void brokenHistoryFileGivesAnEmptyList() {
        Game game = start();
        game.useInAir();
        press(game, "History");
        assertTrue(shows(game, "No saved gradients yet"));
    }
}
