/*
 * Drives each small tool through Game the way a player would: right-clicks on blocks or in the
 * air, ticks, falls, crafting grids and Curios slots. It then reads back overlay messages, the
 * world render output, block states and attributes. Every test starts a fresh world with
 * Game.start on the shared temporary config folder, and the @BeforeAll load passes "curios" so
 * Curios is there from the first load. Tests that equip a curio empty the slot again before they
 * end.
 */
package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import driver.Game;
import net.evrevo.betterbuildingtools.block.ModBlocks;
import net.evrevo.betterbuildingtools.item.ModItems;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** The smaller tools, used through the driver as a player would. */
class ToolJobsTest {
    @TempDir
    static Path config;

    /** The loader sets the mod up once per JVM; Curios is there then, so CuriosCompat joins. */
    @BeforeAll
    static void load() {
        Game.start(config, "curios");
    }

    /** The last overlay message sent to the player on one side. */
    private static String lastMessage(Player player) {
        // Takes the newest message; callers pick the client player or the server player, depending
        // on the side whose messages the check reads.
        return player.overlayMessages.getLast().getString();
    }

    @Test
    void tapeDrawsTheLineWithItsLengthAndShiftUseClears() {
        Game game = Game.start(config);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MEASURING_TAPE.get()));
        // Two stone blocks 4 apart on the x axis, both at z 2, in front of the player, who starts
        // at 0.5, 64, 0.5.
        BlockPos first = new BlockPos(0, 63, 2), second = new BlockPos(4, 63, 2);
        game.setBlock(first, Blocks.STONE);
        game.setBlock(second, Blocks.STONE);

        game.useOn(first, Direction.UP);
        assertEquals("First point set", lastMessage(game.player));
        assertEquals(1, game.renderWorld().boxes.size());
        game.useOn(second, Direction.UP);
        // Five boxes after the second point, matching the "5 blocks" label: x 0 to x 4 inclusive
        // counts 5 positions.
        assertEquals(5, game.renderWorld().boxes.size());
        assertEquals(List.of("5 blocks"), game.mc.font.worldLabels.stream().map(Font.Label::text).toList());

        // Shift is held only for the clearing click and released right after, so the later use
        // sets a point again.
        game.setShift(true);
        game.useOn(first, Direction.UP);
        game.setShift(false);
        assertEquals("Measurement cleared", lastMessage(game.player));
        assertTrue(game.renderWorld().boxes.isEmpty());

        // Logging out drops a measurement too.
        game.useOn(first, Direction.UP);
        // logOut posts the client's LoggingOut event; the point set just before must be gone after
        // it.
        game.logOut();
        assertTrue(game.renderWorld().boxes.isEmpty());
    }

    @Test
    void pointerFollowsTheLookBeyondReachAndClearsWhenPutAway() {
        Game game = Game.start(config);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LASER_POINTER.get()));
        // ahead lies 20 blocks along +z, well past the normal block reach of a few blocks; aside
        // lies 30 along +x and only comes into view after the turn below.
        BlockPos ahead = new BlockPos(0, 65, 20), aside = new BlockPos(30, 65, 0);
        game.setBlock(ahead, Blocks.STONE);
        game.setBlock(aside, Blocks.STONE);

        // No click is made: holding the pointer and running one tick while facing yaw 0, which
        // looks along +z, is enough for the render pass to show ahead.
        game.tick();
        MultiBufferSource.BufferSource drawn = game.renderWorld();
        assertEquals(List.of(cameraBox(game, ahead)), drawn.boxes);
        assertEquals(1, drawn.segments.size());
        // The segment's end must have z 20, the z of ahead's face toward the player, within 1e-4.
        assertEquals(20.0, drawn.segments.getFirst().to().z(), 1e-4);

        // Yaw -90 looks along +x.
        game.moveTo(0.5, 64, 0.5, -90, 0);
        game.tick();
        assertEquals(List.of(cameraBox(game, aside)), game.renderWorld().boxes);

        game.hold(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        game.tick();
        assertTrue(game.renderWorld().segments.isEmpty());
    }

    /** The block's box as the render pass draws it, relative to the camera at the player's eyes. */
    private static AABB cameraBox(Game game, BlockPos pos) {
        // Subtracts the eye position from both corners; for ahead, the min z of 20 becomes 19.5
        // because the eyes are at z 0.5.
        Vec3 eyes = game.player.getEyePosition();
        return new AABB(pos).move(-eyes.x, -eyes.y, -eyes.z);
    }

    @Test
    void chiselWeathersCopperOneStageAndComesBackDamaged() {
        Game game = Game.start(config);
        ItemStack chisel = new ItemStack(ModItems.WEATHERING_CHISEL.get());

        // A 2x1 grid, chisel first, copper block second: the result is exposed copper, and the
        // remaining items hold the chisel with 1 damage in the first place and nothing in the
        // second.
        Game.Crafted crafted = game.craft(2, 1, chisel, new ItemStack(Blocks.COPPER_BLOCK));
        assertTrue(crafted.result().is(Blocks.EXPOSED_COPPER.asItem()));
        ItemStack back = crafted.remaining().getFirst();
        assertTrue(back.is(ModItems.WEATHERING_CHISEL.get()) && back.getDamageValue() == 1);
        assertTrue(crafted.remaining().get(1).isEmpty());

        // Without the chisel, or with copper already at its last weathering stage, no recipe
        // matches and craft gives an empty result.
        assertTrue(game.craft(2, 1, ItemStack.EMPTY, new ItemStack(Blocks.COPPER_BLOCK)).result().isEmpty());
        assertTrue(game.craft(2, 1, chisel, new ItemStack(Blocks.OXIDIZED_COPPER)).result().isEmpty());
    }

    @Test
    void bootsSoftenFallsInTheFeetSlotAndInCurios() {
        Game game = Game.start(config, "curios");
        // Without boots a 20 block fall costs ceil((20 - 3) * 1) = 17.
        assertEquals(17, game.fall(game.serverPlayer, 20));

        game.serverPlayer.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.STEEL_TOED_BOOTS.get()));
        // In the feet slot the boots make a 20 block fall cost nothing: Game.fall returns 0 when
        // the event is canceled or when ceil((distance - 3) * multiplier) comes out at 0 or below.
        assertEquals(0, game.fall(game.serverPlayer, 20));
        // 40 blocks count as 8; past the first 3 that is 5 damage.
        assertEquals(5, game.fall(game.serverPlayer, 40));

        // The feet slot is emptied first, so the next checks measure the Curios copy alone.
        game.serverPlayer.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertTrue(game.equipCurio("feet", 0, new ItemStack(ModItems.STEEL_TOED_BOOTS.get())));
        assertEquals(0, game.fall(game.serverPlayer, 20));
        assertEquals(5, game.fall(game.serverPlayer, 40));
        game.equipCurio("feet", 0, ItemStack.EMPTY);
    }

    @Test
    void reachExtenderInCuriosAddsFourBlocksAndTheSlotsTakeOnlyTheirTaggedItems() {
        Game game = Game.start(config, "curios");
        // Read before equipping, so each later check is relative to whatever base range the player
        // has.
        double base = game.serverPlayer.blockInteractionRange();
        assertTrue(game.equipCurio("hands", 0, new ItemStack(ModItems.REACH_EXTENDER.get())));
        assertEquals(base + 4, game.serverPlayer.blockInteractionRange());
        // Each worn copy adds its own bonus, and taking one off leaves the other's.
        game.equipCurio("hands", 1, new ItemStack(ModItems.REACH_EXTENDER.get()));
        game.equipCurio("hands", 0, ItemStack.EMPTY);
        assertEquals(base + 4, game.serverPlayer.blockInteractionRange());
        game.equipCurio("hands", 1, ItemStack.EMPTY);
        assertEquals(base, game.serverPlayer.blockInteractionRange());

        // Each call here must fail, either because the slot refuses the item or because no such
        // slot is granted: a stick in hands, stone in charm, and the extender in feet or ring.
        assertFalse(game.equipCurio("hands", 0, new ItemStack(Items.STICK)));
        assertFalse(game.equipCurio("charm", 0, new ItemStack(Blocks.STONE)));
        assertFalse(game.equipCurio("feet", 0, new ItemStack(ModItems.REACH_EXTENDER.get())));
        assertFalse(game.equipCurio("ring", 0, new ItemStack(ModItems.REACH_EXTENDER.get())));
    }

    @Test
    void flipToolSetsTheHalfOfPlacedStairsAndSlabsFromInventoryAndCurios() {
        Game game = Game.start(config, "curios");
        ItemStack tool = game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLIP_TOOL.get()));
        // Shift makes the two uses in the air change the tool's mode instead of using it; the
        // second use leaves the tool upside down, with the foil glint on.
        game.setShift(true);
        game.useInAir();
        game.useInAir();
        game.setShift(false);
        // Read from the server player's messages, unlike the tape test, which reads the client's.
        assertEquals("Flip Tool: upside down", lastMessage(game.serverPlayer));
        assertTrue(ModItems.FLIP_TOOL.get().isFoil(tool));

        BlockPos floor = new BlockPos(0, 63, 2);
        game.setBlock(floor, Blocks.STONE);
        // Slot 8 is the last hotbar slot, so the tool is in the inventory but not in hand while
        // the stairs are held.
        game.give(8, tool);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(Blocks.OAK_STAIRS));
        game.useOn(floor, Direction.UP);
        // Clicking the top face of floor places the stairs at floor.above(), and the tool in the
        // inventory makes them top half.
        assertEquals(Half.TOP, game.block(floor.above()).getValue(BlockStateProperties.HALF));

        // Slot 8 is cleared before the belt is equipped, so only the Curios copy can turn the slab
        // to its top half.
        game.give(8, ItemStack.EMPTY);
        assertTrue(game.equipCurio("belt", 0, tool));
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(Blocks.OAK_SLAB));
        game.useOn(floor.above(), Direction.UP);
        // The slab goes two above floor, on top of the stairs placed earlier.
        assertEquals(SlabType.TOP, game.block(floor.above().above()).getValue(BlockStateProperties.SLAB_TYPE));
        game.equipCurio("belt", 0, ItemStack.EMPTY);
    }

    @Test
    void invisibleLightGivesLightFifteenWithoutCollision() {
        Game game = Game.start(config);
        BlockPos floor = new BlockPos(0, 63, 2);
        game.setBlock(floor, Blocks.STONE);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.INVISIBLE_LIGHT.get()));
        // Clicking the top face of floor places the light at floor.above(), which is checked next.
        game.useOn(floor, Direction.UP);

        BlockState placed = game.block(floor.above());
        assertTrue(placed.is(ModBlocks.INVISIBLE_LIGHT.get()));
        // 15 is the highest light level a block can give; no collision means entities pass through
        // the block.
        assertEquals(15, placed.getLightEmission());
        assertFalse(placed.hasCollision());
    }
}
