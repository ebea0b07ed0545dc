/*
 * Plays plant bags, magnets, the demagnetization coil and the bag config screen through the Game
 * harness and checks the results. Each test calls Game.start on the shared temporary config
 * directory, sets up items, blocks or screens, ticks and then checks counts in bags, on the ground
 * and in slots. The helpers fill the inventory so leftovers stay on the ground, sum dropped counts
 * per item and click a widget at a fraction of its width. The config test changes the shared seed
 * cap and restores it in finally.
 */
package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import driver.Game;
import net.evrevo.betterbuildingtools.block.entity.DemagnetizationCoilBlockEntity;
import net.evrevo.betterbuildingtools.client.MagnetClientHandler;
import net.evrevo.betterbuildingtools.client.screen.DemagnetizationCoilScreen;
import net.evrevo.betterbuildingtools.client.screen.PlantBagScreen;
import net.evrevo.betterbuildingtools.config.BagConfig;
import net.evrevo.betterbuildingtools.item.ModItems;
import net.evrevo.betterbuildingtools.item.component.BagMode;
import net.evrevo.betterbuildingtools.item.custom.Magnet;
import net.evrevo.betterbuildingtools.item.custom.PlantBag;
import net.evrevo.betterbuildingtools.menu.PlantBagLayout;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;

/** Plant bags, magnets, the demagnetization coil and the config screen. */
class BagAndMagnetJobsTest {
    @TempDir
    static Path config;

    /**
     * The bag screen test relies on these two being the first two catalogue cells, dandelion
     * first.
     */
    private static final Item DANDELION = Blocks.DANDELION.asItem(), POPPY = Blocks.POPPY.asItem();

    /** Fills every inventory slot from {@code from} on with stone, so what the bags leave stays on the ground. */
    private static void fillInventory(Game game, int from) {
        // Slots run 0 to 35 (hotbar 0 to 8, then the main rows); with every free slot holding 64
        // stone, only the bags can take pickups.
        for (int i = from; i < 36; i++) game.give(i, new ItemStack(Blocks.STONE, 64));
    }

    /**
     * Sums stack sizes over all item entities of that item in the server level, however many
     * entities there are.
     */
    private static int onGround(Game game, Item item) {
        return game.serverLevel.getEntities().stream().filter(e -> e instanceof ItemEntity i && i.getItem().is(item))
                .mapToInt(e -> ((ItemEntity) e).getItem().getCount()).sum();
    }

    /**
     * along is a fraction of the width: 0 hits the left-most pixel, 1 the right-most (x + width -
     * 1), 0.5 the middle; y is always the vertical centre.
     */
    private static void click(Game game, AbstractWidget widget, double along) {
        game.click(widget.getX() + along * (widget.getWidth() - 1), widget.getY() + widget.getHeight() / 2.0, 0, 0);
    }

    @Test
    void pickupsFillTheBagsUpToTheCapAndTheRestStaysOnTheGround() {
        Game game = Game.start(config);
        ItemStack flowerBag = game.give(0, new ItemStack(ModItems.FLOWER_BAG.get()));
        ItemStack seedBag = game.give(1, new ItemStack(ModItems.SEED_BAG.get()));
        fillInventory(game, 2);
        // 5 × 64 = 320 dandelions and 10 wheat seeds, all dropped at one spot so a single tick
        // picks them up.
        for (int i = 0; i < 5; i++) game.spawnItem(new ItemStack(DANDELION, 64), 0.5, 64, 0.5);
        game.spawnItem(new ItemStack(Items.WHEAT_SEEDS, 10), 0.5, 64, 0.5);
        game.tick();

        // The flower bag stops at its cap of 256, so 320 - 256 = 64 stay on the ground; the seeds
        // are far below the cap and all go in.
        assertEquals(256, PlantBag.getContents(flowerBag).countOf(DANDELION));
        assertEquals(64, onGround(game, DANDELION));
        assertEquals(10, PlantBag.getContents(seedBag).countOf(Items.WHEAT_SEEDS));
        assertEquals(0, onGround(game, Items.WHEAT_SEEDS));
    }

    @Test
    void bagScreenWithdrawsSelectsAndCyclesTheModeThenTheBagPlacesAndTheWheelSelects() throws Exception {
        Game game = Game.start(config);
        ItemStack bag = game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLOWER_BAG.get()));
        // 64 + 36 = 100 dandelions, the count the screen is then checked to draw.
        game.spawnItem(new ItemStack(DANDELION, 64), 0.5, 64, 0.5);
        game.spawnItem(new ItemStack(DANDELION, 36), 0.5, 64, 0.5);
        game.spawnItem(new ItemStack(POPPY, 3), 0.5, 64, 0.5);
        game.tick();

        // Using the bag in air opens its screen.
        game.useInAir();
        PlantBagScreen screen = assertInstanceOf(PlantBagScreen.class, game.screen());
        PlantBagLayout layout = screen.getMenu().layout;
        // The menu is centred, so left and top are half the spare width and height.
        int left = (screen.width - layout.width()) / 2, top = (screen.height - layout.height()) / 2;
        // The catalogue is the flower tag minus the excluded leaves: dandelion, then poppy.
        int cellY = top + layout.gridY() + 9, dandelionX = left + layout.gridX() + 9, poppyX = dandelionX + 18;
        // Saves a render with the mouse over the poppy cell; it asserts nothing.
        Files.createDirectories(Path.of("target"));
        Game.savePng(game.render(poppyX, cellY), Path.of("target", "plant_bag_screen.png"));
        assertTrue(game.render(0, 0).drawnText().contains("100"));

        // This click on poppy selects it as the bag's entry instead of withdrawing anything.
        game.click(poppyX, cellY, 1, 0);
        assertEquals(POPPY, PlantBag.getContents(bag).selectedEntry().item().value());
        // The first widget cycles the bag mode; one click gives PLACE_SELECTED.
        click(game, screen.widgets().getFirst(), 0.5);
        assertEquals(BagMode.PLACE_SELECTED, PlantBag.getMode(bag));
        // A plain click withdraws one stack: 100 - 64 = 36 left; the shift-click then takes the
        // other 36.
        game.click(dandelionX, cellY, 0, 0);
        assertEquals(36, PlantBag.getContents(bag).countOf(DANDELION));
        game.click(dandelionX, cellY, 0, Game.SHIFT);
        assertEquals(0, PlantBag.getContents(bag).countOf(DANDELION));
        // Shift-click on the withdrawn stack in the hotbar (slot 1, after the bag) puts it back in.
        game.click(left + layout.inventoryX() + 1 + 18 + 8, top + layout.hotbarY() + 8, 0, Game.SHIFT);
        // Only the 64-stack goes back, so the bag holds 64 and the other 36 stay out.
        assertEquals(64, PlantBag.getContents(bag).countOf(DANDELION));
        game.screen().onClose();

        BlockPos floor = new BlockPos(0, 63, 2);
        game.setBlock(floor, Blocks.DIRT);
        // PLACE_SELECTED puts the selected poppy on the dirt and uses one of the 3 poppies,
        // leaving 2.
        assertEquals(InteractionResult.SUCCESS_SERVER, game.useOn(floor, Direction.UP));
        assertTrue(game.block(floor.above()).is(Blocks.POPPY));
        assertEquals(2, PlantBag.getContents(bag).countOf(POPPY));
        // The HUD box names the next block (vanilla names stay untranslated in the stand-in).
        assertTrue(game.render(0, 0).drawnText().contains("block.minecraft.poppy (2)"));

        // Shift-scroll moves the bag's selection from poppy to dandelion while the hotbar slot
        // stays at 0.
        game.setShift(true);
        game.scroll(-1);
        assertEquals(DANDELION, PlantBag.getContents(bag).selectedEntry().item().value());
        assertEquals(0, game.player.getInventory().getSelectedSlot());
        // Shift-use in air cycles the mode once more, to PLACE_RANDOM.
        game.useInAir();
        game.setShift(false);
        assertEquals(BagMode.PLACE_RANDOM, PlantBag.getMode(bag));
        BlockPos other = new BlockPos(2, 63, 2);
        game.setBlock(other, Blocks.DIRT);
        game.useOn(other, Direction.UP);
        // Random mode may place either flower, so both are accepted; either way the total falls
        // from 2 + 64 = 66 to 65.
        assertTrue(game.block(other.above()).is(Blocks.POPPY) || game.block(other.above()).is(Blocks.DANDELION));
        assertEquals(65, PlantBag.getContents(bag).totalCount());
    }

    @Test
    void bagsRefuseExcludedAndChangedItemsAndAnEmptyBagPlacesNothing() {
        Game game = Game.start(config);
        ItemStack bag = game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FLOWER_BAG.get()));
        // The custom data makes this poppy differ from a plain one, so the bag takes neither it
        // nor the leaves.
        ItemStack changed = new ItemStack(POPPY, 2);
        CustomData.update(DataComponents.CUSTOM_DATA, changed, tag -> tag.putInt("picked", 1));
        game.spawnItem(new ItemStack(Blocks.CHERRY_LEAVES, 4), 0.5, 64, 0.5);
        game.spawnItem(changed, 0.5, 64, 0.5);
        game.tick();
        assertTrue(PlantBag.getContents(bag).isEmpty());
        // Refused pickups go to the normal inventory, after the bag in slot 0: leaves in slot 1,
        // the changed poppies in slot 2.
        assertEquals(4, game.player.getInventory().getItem(1).getCount());
        assertEquals(2, game.player.getInventory().getItem(2).getCount());

        // Shift-use in air cycles the empty bag's mode, so the use on dirt tries to place and
        // fails.
        game.setShift(true);
        game.useInAir();
        game.setShift(false);
        BlockPos floor = new BlockPos(0, 63, 2);
        game.setBlock(floor, Blocks.DIRT);
        assertEquals(InteractionResult.FAIL, game.useOn(floor, Direction.UP));
        assertTrue(game.block(floor.above()).isAir());
        // The failure is reported to the player as an overlay message.
        assertEquals("The bag is empty", game.serverPlayer.overlayMessages.getLast().getString());
    }

    @Test
    void configScreenShowsTheCapsAndAChangedCapIsWhatBagsUse() throws Exception {
        Game game = Game.start(config);
        game.openConfigScreen();
        // The seed cap starts at its default of 256.
        assertTrue(game.render(0, 0).drawnText().contains("seedBagMaxPerType = 256"));
        // Buttons: flower "-", flower "+", seed "-", seed "+".
        click(game, game.screen().widgets().get(2), 0.5);
        try {
            // One press of the seed "-" button lowers the cap to 255 and writes it to the common
            // config file.
            assertEquals(255, BagConfig.SEED_BAG_MAX_PER_TYPE.getAsInt());
            assertTrue(Files.readString(config.resolve("betterbuildingtools-common.toml")).contains("seedBagMaxPerType = 255"));

            ItemStack seedBag = game.give(0, new ItemStack(ModItems.SEED_BAG.get()));
            fillInventory(game, 1);
            // 4 × 64 = 256 seeds: 255 fit under the lowered cap, so 1 stays on the ground.
            for (int i = 0; i < 4; i++) game.spawnItem(new ItemStack(Items.WHEAT_SEEDS, 64), 0.5, 64, 0.5);
            game.tick();
            assertEquals(255, PlantBag.getContents(seedBag).countOf(Items.WHEAT_SEEDS));
            assertEquals(1, onGround(game, Items.WHEAT_SEEDS));
        } finally {
            // Puts the default back so later tests on the same config see 256 again.
            BagConfig.SEED_BAG_MAX_PER_TYPE.set(256);
        }
    }

    @Test
    void magnetsPullInRangeTheLargerRangeWinsAndTheKeyTogglesTheFirstMagnet() {
        // Started with Curios so the charm slots exist for the second half.
        Game game = Game.start(config, "curios");
        ItemStack basic = game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BASIC_MAGNET.get()));
        // The first use in air switches the held basic magnet on.
        game.useInAir();
        assertEquals("Magnet enabled", game.serverPlayer.overlayMessages.getLast().getString());
        // Stone 4 blocks and dirt 8 blocks along x from (0.5, 64, 0.5): only the near one is in
        // the basic magnet's range, and the orb ends up exactly at the player.
        ItemEntity near = game.spawnItem(new ItemStack(Blocks.STONE), 4.5, 64, 0.5);
        ItemEntity far = game.spawnItem(new ItemStack(Blocks.DIRT), 8.5, 64, 0.5);
        ExperienceOrb orb = new ExperienceOrb(game.serverLevel, 0.5, 64, 4.5, 3);
        game.serverLevel.addFreshEntity(orb);
        game.tick();
        assertTrue(near.isRemoved());
        assertEquals(game.serverPlayer.position(), orb.position());
        assertEquals(8.5, far.getX());

        // With the advanced magnet also switched on, the far dirt is pulled, so the larger range
        // of the two applies.
        ItemStack advanced = game.give(1, new ItemStack(ModItems.ADVANCED_MAGNET.get()));
        game.player.getInventory().setSelectedSlot(1);
        game.useInAir();
        game.tick();
        assertTrue(far.isRemoved());

        // The key toggles only the first magnet, the basic one in slot 0, off; the advanced stays
        // on.
        game.pressKey(MagnetClientHandler.KEY_TOGGLE_MAGNET);
        assertFalse(Magnet.isEnabled(basic));
        assertTrue(Magnet.isEnabled(advanced));

        // Worn in the Curios charm slots instead, the advanced magnet pulls and the key toggles the basic one.
        game.hold(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        game.give(1, ItemStack.EMPTY);
        // Basic (now off) goes to charm slot 0 and advanced (on) to charm slot 1.
        assertTrue(game.equipCurio("charm", 0, basic) && game.equipCurio("charm", 1, advanced));
        ItemEntity worn = game.spawnItem(new ItemStack(Blocks.DIRT), 8.5, 64, 0.5);
        // The worn advanced magnet pulls the dirt at 8 blocks; the key then toggles the first
        // charm, the basic magnet, back on.
        game.tick();
        assertTrue(worn.isRemoved());
        game.pressKey(MagnetClientHandler.KEY_TOGGLE_MAGNET);
        assertTrue(Magnet.isEnabled(basic));
    }

    @Test
    void coilStopsThePullInItsZoneAndItsScreenSetsTheRadiusFromNearby() {
        Game game = Game.start(config);
        // Using the coil item on the top of the stone places the coil at coilPos.
        BlockPos coilPos = new BlockPos(0, 64, 12);
        game.setBlock(coilPos.below(), Blocks.STONE);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEMAGNETIZATION_COIL.get()));
        game.useOn(coilPos.below(), Direction.UP);
        DemagnetizationCoilBlockEntity coil = assertInstanceOf(DemagnetizationCoilBlockEntity.class, game.serverLevel.getBlockEntity(coilPos));

        // 5.5 blocks from the coil; using it on its face opens the screen.
        game.moveTo(0.5, 64, 6.5, 0, 0);
        game.useOn(coilPos, Direction.NORTH);
        AbstractWidget slider = assertInstanceOf(DemagnetizationCoilScreen.class, game.screen()).widgets().getFirst();
        // The right end of the slider gives maxRadius, the left end 3.
        click(game, slider, 1.0);
        assertEquals(DemagnetizationCoilBlockEntity.maxRadius(), coil.getRadius());
        click(game, slider, 0.0);
        assertEquals(3, coil.getRadius());
        // From z -10.5, far from the coil, the slider click leaves the radius at 3.
        game.moveTo(0.5, 64, -10.5, 0, 0);
        click(game, slider, 0.5);
        assertEquals(3, coil.getRadius());
        game.screen().onClose();

        // The zone of radius 3 reaches from z 9 to 16; the magnet reaches z 10.8.
        game.moveTo(0.5, 64, 0.5, 0, 0);
        ItemStack magnet = game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ADVANCED_MAGNET.get()));
        game.useInAir();
        assertTrue(Magnet.isEnabled(magnet));
        ItemEntity inZone = game.spawnItem(new ItemStack(Blocks.STONE), 0.5, 64, 10.5);
        ItemEntity outside = game.spawnItem(new ItemStack(Blocks.DIRT), 0.5, 64, -5.5);
        game.tick();
        // Stone inside the zone is not pulled, while dirt 6 blocks behind the player is.
        assertEquals(10.5, inZone.getZ());
        assertTrue(outside.isRemoved());

        // A fresh block entity loaded from the saved custom data keeps the radius of 3.
        DemagnetizationCoilBlockEntity loaded = new DemagnetizationCoilBlockEntity(coilPos, coil.getBlockState());
        loaded.loadCustomOnly(coil.saveCustomOnly());
        assertEquals(3, loaded.getRadius());
    }
}
