package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import driver.Game;
import net.evrevo.betterbuildingtools.hammer.basics.HammerUtil;
import net.evrevo.betterbuildingtools.hammer.basics.option.HammerOptions;
import net.evrevo.betterbuildingtools.hammer.client.ClientHandler;
import net.evrevo.betterbuildingtools.hammer.client.HammerOptionsScreen;
import net.evrevo.betterbuildingtools.hammer.registry.HammerItems;
import net.evrevo.betterbuildingtools.item.ModItems;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;
import net.evrevo.betterbuildingtools.network.GradientHammerPayload;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/** Building hammers, their options, hammering with a gradient, the trowel. */
class HammerJobsTest {
    @TempDir
    static Path config;

    private static final Block STONE = Blocks.STONE;

    /** A square floor of stone at y 60, size x size, from (x, 60, z). */
    private static void floor(Game g, int x, int z, int size) {
        for (int i = 0; i < size; i++) for (int j = 0; j < size; j++) g.setBlock(new BlockPos(x + i, 60, z + j), STONE);
    }

    /** The positions in the box holding the given block. */
    private static List<BlockPos> found(Game g, Block block, BlockPos from, BlockPos to) {
        List<BlockPos> list = new ArrayList<>();
        for (int x = from.getX(); x <= to.getX(); x++) for (int y = from.getY(); y <= to.getY(); y++) for (int z = from.getZ(); z <= to.getZ(); z++) {
            if (g.block(new BlockPos(x, y, z)).is(block)) list.add(new BlockPos(x, y, z));
        }
        return list;
    }

    private static int count(Game g, Item item) {
        int n = 0;
        for (ItemStack s : g.serverPlayer.getInventory().getNonEquipmentItems()) if (s.is(item)) n += s.getCount();
        return n;
    }

    private static ItemStack hammer(Game g, Item hammer) {
        return g.hold(InteractionHand.MAIN_HAND, new ItemStack(hammer));
    }

    /** Opens the options screen with the hammer key and clicks option row `row` `times` times. */
    private static void setOption(Game g, int row, int button, int times) {
        g.pressKey(ClientHandler.KEY_HAMMER_OPTIONS);
        assertInstanceOf(HammerOptionsScreen.class, g.screen());
        AbstractWidget w = g.screen().widgets().get(row);
        for (int i = 0; i < times; i++) g.click(w.getX() + 2, w.getY() + 2, button, 0);
        g.mc.setScreen(null);
    }

    @Test
    void hammerExtendsTheClickedFaceAndPlacesInAir() {
        Game g = Game.start(config);
        ItemStack hammer = hammer(g, HammerItems.HAMMER_IRON.get());
        g.give(1, new ItemStack(STONE.asItem(), 20));
        floor(g, 5, 5, 3);

        assertEquals(InteractionResult.SUCCESS_SERVER, g.useOn(new BlockPos(6, 60, 6), Direction.UP));
        assertEquals(9, found(g, STONE, new BlockPos(5, 61, 5), new BlockPos(7, 61, 7)).size());
        assertEquals(11, count(g, STONE.asItem()));
        assertEquals(9, hammer.getDamageValue());

        // Looking south from (0.5, 64, 0.5): eye at y 65.53, reach 4.5 ends in block (0, 65, 5).
        g.moveTo(0.5, 64, 0.5, 0, 0);
        assertEquals(InteractionResult.SUCCESS_SERVER, g.useInAir());
        assertTrue(g.block(new BlockPos(0, 65, 5)).is(STONE));
        assertEquals(10, count(g, STONE.asItem()));

        // A wall of logs lying along x, its east face extended: the new logs lie along x, as a click there places them.
        BlockState log = Blocks.OAK_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X);
        for (int y = 60; y < 62; y++) for (int z = 20; z < 22; z++) g.serverLevel.setBlockAndUpdate(new BlockPos(20, y, z), log);
        g.give(1, new ItemStack(Blocks.OAK_LOG.asItem(), 4));
        g.useOn(new BlockPos(20, 60, 20), Direction.EAST);
        for (int y = 60; y < 62; y++) for (int z = 20; z < 22; z++) assertEquals(log, g.block(new BlockPos(21, y, z)));
    }

    @Test
    void eachHammerOptionChangesWhatIsPlaced() {
        Game g = Game.start(config);
        ItemStack hammer = hammer(g, HammerItems.HAMMER_DIAMOND.get());
        g.give(9, new ItemStack(STONE.asItem(), 64));

        // Lock: four left clicks step none, horizontal, vertical, north-south, east-west; a right click steps back.
        setOption(g, 0, 0, 4);
        setOption(g, 0, 1, 1);
        assertEquals(HammerOptions.LOCK.NORTH_SOUTH, HammerOptions.read(hammer).lock());
        floor(g, 0, 10, 3);
        g.useOn(new BlockPos(1, 60, 11), Direction.UP);
        assertEquals(List.of(new BlockPos(1, 61, 10), new BlockPos(1, 61, 11), new BlockPos(1, 61, 12)),
                found(g, STONE, new BlockPos(0, 61, 10), new BlockPos(2, 61, 12)));
        setOption(g, 0, 1, 3);

        // Direction: facing the player. Looking south at the top of a block puts the new one on its north side.
        setOption(g, 1, 0, 1);
        g.setBlock(new BlockPos(10, 60, 10), STONE);
        g.moveTo(10.5, 61, 7.5, 0, 30);
        g.useOn(new BlockPos(10, 60, 10), Direction.UP);
        assertTrue(g.block(new BlockPos(10, 60, 9)).is(STONE));
        assertTrue(g.block(new BlockPos(10, 61, 10)).isAir());
        setOption(g, 1, 1, 1);

        // Match: a stone row with a dirt block in it: same state stops at the dirt, any block goes on.
        for (int x = 20; x < 25; x++) g.setBlock(new BlockPos(x, 60, 20), x == 22 ? Blocks.DIRT : STONE);
        g.useOn(new BlockPos(20, 60, 20), Direction.UP);
        assertEquals(2, found(g, STONE, new BlockPos(20, 61, 20), new BlockPos(24, 61, 20)).size());
        setOption(g, 2, 0, 2);
        assertEquals(HammerOptions.MATCH.ANY_BLOCK, HammerOptions.read(hammer).match());
        for (int x = 20; x < 25; x++) g.setBlock(new BlockPos(x, 60, 22), x == 22 ? Blocks.DIRT : STONE);
        g.useOn(new BlockPos(20, 60, 22), Direction.UP);
        assertEquals(5, found(g, STONE, new BlockPos(20, 61, 22), new BlockPos(24, 61, 22)).size());
        setOption(g, 2, 1, 2);

        // Replace: grass on the placing side is left alone, then placed over.
        floor(g, 30, 30, 1);
        g.setBlock(new BlockPos(30, 61, 30), Blocks.SHORT_GRASS);
        assertEquals(InteractionResult.FAIL, g.useOn(new BlockPos(30, 60, 30), Direction.UP));
        setOption(g, 4, 0, 1);
        g.useOn(new BlockPos(30, 60, 30), Direction.UP);
        assertTrue(g.block(new BlockPos(30, 61, 30)).is(STONE));
        setOption(g, 4, 0, 1);

        // Random: the blocks come from the hotbar's block items, not the clicked block.
        setOption(g, 5, 0, 1);
        g.give(1, new ItemStack(Blocks.DIRT.asItem(), 64));
        g.give(2, new ItemStack(Blocks.OAK_PLANKS.asItem(), 64));
        floor(g, 40, 40, 3);
        g.useOn(new BlockPos(41, 60, 41), Direction.UP);
        int dirt = found(g, Blocks.DIRT, new BlockPos(40, 61, 40), new BlockPos(42, 61, 42)).size();
        int planks = found(g, Blocks.OAK_PLANKS, new BlockPos(40, 61, 40), new BlockPos(42, 61, 42)).size();
        assertEquals(9, dirt + planks);
        assertTrue(dirt > 0 && planks > 0);
        assertEquals(64 * 2 - 9, count(g, Blocks.DIRT.asItem()) + count(g, Blocks.OAK_PLANKS.asItem()));
        // A drawn block that has run out gives way to the others still carried.
        g.give(1, new ItemStack(Blocks.RED_WOOL.asItem(), 1));
        g.give(2, new ItemStack(Blocks.BLUE_WOOL.asItem(), 64));
        floor(g, 60, 40, 5);
        g.useOn(new BlockPos(62, 60, 42), Direction.UP);
        assertEquals(1, found(g, Blocks.RED_WOOL, new BlockPos(60, 61, 40), new BlockPos(64, 61, 44)).size());
        assertEquals(24, found(g, Blocks.BLUE_WOOL, new BlockPos(60, 61, 40), new BlockPos(64, 61, 44)).size());
        setOption(g, 5, 0, 1);

        // Circle of diameter 5 on the placing plane above the clicked block: a ring of 12, open in the middle.
        setOption(g, 3, 0, 5);
        assertEquals(5, HammerOptions.read(hammer).circleDiameter());
        g.setBlock(new BlockPos(50, 60, 50), STONE);
        g.useOn(new BlockPos(50, 60, 50), Direction.UP);
        List<BlockPos> ring = found(g, STONE, new BlockPos(47, 61, 47), new BlockPos(53, 61, 53));
        assertEquals(12, ring.size());
        assertTrue(ring.contains(new BlockPos(48, 61, 50)) && ring.contains(new BlockPos(51, 61, 52)));
        assertFalse(ring.contains(new BlockPos(50, 61, 50)) || ring.contains(new BlockPos(48, 61, 48)));
    }

    @Test
    void hammerWithAGradientInTheOtherHandFollowsTheSequenceAlongItsAxis() {
        Game g = Game.start(config);
        hammer(g, HammerItems.HAMMER_NETHERITE.get());
        ItemStack tool = g.hold(InteractionHand.OFF_HAND, new ItemStack(ModItems.GRADIENT_TOOL.get()));
        List<Block> seq = List.of(Blocks.WHITE_CONCRETE, Blocks.LIGHT_GRAY_CONCRETE, Blocks.GRAY_CONCRETE, Blocks.BLACK_CONCRETE);
        for (int i = 0; i < seq.size(); i++) g.give(1 + i, new ItemStack(seq.get(i).asItem(), 64));
        // The sequence stretched over a build size of 8 on Y: two blocks each.
        ClientPacketDistributor.sendToServer(new GradientHammerPayload(InteractionHand.OFF_HAND, -1, 8, "Y",
                seq.stream().map(BuiltInRegistries.BLOCK::getKey).toList()));

        // A stone column y 60..67; its north face is extended, starting from the clicked block at y 60.
        for (int y = 60; y < 68; y++) g.setBlock(new BlockPos(0, y, 10), STONE);
        g.useOn(new BlockPos(0, 60, 10), Direction.NORTH);
        assertEquals(60, GradientTool.getOriginCoord(tool));
        for (int y = 60; y < 68; y++) assertTrue(g.block(new BlockPos(0, y, 9)).is(seq.get((y - 60) / 2)), "y " + y);
        assertEquals(62, count(g, Blocks.WHITE_CONCRETE.asItem()));

        // A second column from y 56 to 71: the origin stays, ends clamp to the first and last block.
        for (int y = 56; y < 72; y++) g.setBlock(new BlockPos(5, y, 10), STONE);
        g.useOn(new BlockPos(5, 64, 10), Direction.NORTH);
        for (int y = 56; y < 72; y++) {
            assertTrue(g.block(new BlockPos(5, y, 9)).is(seq.get(Math.max(0, Math.min(3, (y - 60) / 2)))), "y " + y);
        }
    }

    @Test
    void trowelPlacesAHotbarBlockAndFailsWithoutOne() {
        Game g = Game.start(config);
        g.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.TROWEL.get()));
        g.setBlock(new BlockPos(3, 60, 3), STONE);
        g.give(4, new ItemStack(Blocks.DIRT.asItem(), 5));
        assertEquals(InteractionResult.SUCCESS_SERVER, g.useOn(new BlockPos(3, 60, 3), Direction.UP));
        assertTrue(g.block(new BlockPos(3, 61, 3)).is(Blocks.DIRT));
        assertEquals(4, count(g, Blocks.DIRT.asItem()));

        // Dirt outside the hotbar does not count.
        g.give(4, ItemStack.EMPTY);
        g.give(20, new ItemStack(Blocks.DIRT.asItem(), 5));
        assertEquals(InteractionResult.FAIL, g.useOn(new BlockPos(3, 61, 3), Direction.UP));
        assertTrue(g.block(new BlockPos(3, 62, 3)).isAir());
    }

    @Test
    void theLimitRisesWithTheTierAndEachBlockCostsDurability() {
        Game g = Game.start(config);
        g.give(9, new ItemStack(STONE.asItem(), 64));
        g.give(10, new ItemStack(STONE.asItem(), 64));
        g.give(11, new ItemStack(STONE.asItem(), 64));
        int[] limits = {24, 32, 40, 48};
        for (int t = 0; t < 4; t++) {
            ItemStack hammer = hammer(g, HammerItems.HAMMERS.get(t).get());
            floor(g, t * 10, 0, 7);
            g.useOn(new BlockPos(t * 10 + 3, 60, 3), Direction.UP);
            assertEquals(limits[t], found(g, STONE, new BlockPos(t * 10, 61, 0), new BlockPos(t * 10 + 6, 61, 6)).size());
            assertEquals(limits[t], hammer.getDamageValue());
        }
        // A hammer with one use left breaks after one block.
        ItemStack worn = hammer(g, HammerItems.HAMMER_COPPER.get());
        worn.setDamageValue(worn.getMaxDamage() - 1);
        floor(g, 0, 20, 3);
        g.useOn(new BlockPos(1, 60, 21), Direction.UP);
        assertEquals(1, found(g, STONE, new BlockPos(0, 61, 20), new BlockPos(2, 61, 22)).size());
        assertTrue(g.serverPlayer.getMainHandItem().isEmpty());
    }

    @Test
    void placementIsBoundByTheInventoryExceptInCreative() {
        Game g = Game.start(config);
        ItemStack hammer = hammer(g, HammerItems.HAMMER_IRON.get());
        floor(g, 0, 0, 3);
        // Nothing of the clicked block: nothing placed, though other blocks are carried.
        g.give(1, new ItemStack(Blocks.DIRT.asItem(), 64));
        assertEquals(InteractionResult.FAIL, g.useOn(new BlockPos(1, 60, 1), Direction.UP));
        assertTrue(found(g, Blocks.DIRT, new BlockPos(0, 61, 0), new BlockPos(2, 61, 2)).isEmpty());
        // Four stones for nine spots: four placed, all taken.
        g.give(2, new ItemStack(STONE.asItem(), 4));
        g.useOn(new BlockPos(1, 60, 1), Direction.UP);
        assertEquals(4, found(g, STONE, new BlockPos(0, 61, 0), new BlockPos(2, 61, 2)).size());
        assertEquals(0, count(g, STONE.asItem()));

        // Creative: no stone carried, all nine placed, no durability lost.
        g.setCreative(true);
        floor(g, 10, 0, 3);
        int damage = hammer.getDamageValue();
        g.useOn(new BlockPos(11, 60, 1), Direction.UP);
        assertEquals(9, found(g, STONE, new BlockPos(10, 61, 0), new BlockPos(12, 61, 2)).size());
        assertEquals(damage, hammer.getDamageValue());
        assertEquals(64, count(g, Blocks.DIRT.asItem()));
    }

    @Test
    void circleOutlineIsARingAcrossThePlacingAxis() {
        Set<BlockPos> one = new HashSet<>();
        HammerUtil.getCircleOutline(BlockPos.ZERO, Direction.UP, 1).forEach(one::add);
        assertEquals(Set.of(BlockPos.ZERO), one);

        // Diameter 7 across the north-south axis: an upright ring in x and y, 3 blocks on each straight side.
        Set<BlockPos> ring = new HashSet<>();
        HammerUtil.getCircleOutline(BlockPos.ZERO, Direction.NORTH, 7).forEach(ring::add);
        assertTrue(ring.stream().allMatch(p -> p.getZ() == 0 && Math.abs(p.getX()) <= 3 && Math.abs(p.getY()) <= 3));
        assertEquals(16, ring.size());
        assertTrue(ring.containsAll(List.of(new BlockPos(-3, 0, 0), new BlockPos(3, 1, 0), new BlockPos(0, 3, 0), new BlockPos(2, -2, 0))));
        assertFalse(ring.contains(BlockPos.ZERO) || ring.contains(new BlockPos(3, 3, 0)) || ring.contains(new BlockPos(1, 1, 0)));

        // A copper hammer's limit of 24 cuts a diameter 16 circle placed in air.
        Game g = Game.start(config);
        ItemStack hammer = hammer(g, HammerItems.HAMMER_COPPER.get());
        new HammerOptions(HammerOptions.LOCK.NONE, HammerOptions.DIRECTION.CLICKED_FACE, HammerOptions.MATCH.SAME_STATE, 16, false, false).write(hammer);
        g.give(9, new ItemStack(STONE.asItem(), 64));
        g.moveTo(0.5, 100, 0.5, 0, 90);
        g.useInAir();
        assertEquals(24, found(g, STONE, new BlockPos(-10, 90, -10), new BlockPos(10, 105, 10)).size());
    }
}
