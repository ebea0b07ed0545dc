package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;
import driver.Game;
import mezz.jei.api.gui.handlers.IGuiProperties;
import net.evrevo.betterbuildingtools.client.screen.CustomGradientScreen;
import net.evrevo.betterbuildingtools.client.screen.GradientToolScreen;
import net.evrevo.betterbuildingtools.network.GradientHammerPayload;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/** JEI's and EMI's plugins fill the gradient boxes and slots by drops and show an active block's recipes. */
class IntegrationsTest {
    /** Drops a stick, then a block, on the area: only the block lands there. */
    private static void dropOn(Game game, Rect2i area, Block block) {
        for (ItemStack stack : List.of(new ItemStack(Items.STICK), new ItemStack(block))) {
            game.viewers.drop(game.screen(), stack, area.getX() + 2, area.getY() + 2);
            Item drawn = game.render(0, 0).items.stream().filter(i -> i.x() == area.getX() + 1 && i.y() == area.getY() + 1)
                    .map(i -> i.stack().getItem()).findFirst().orElse(null);
            assertEquals(stack.is(Items.STICK) ? null : block.asItem(), drawn);
        }
    }

    /** The End box of GradientToolScreen and slot 3 of CustomGradientScreen take dropped blocks. */
    private static void dropsFillBoxesAndSlots(Game game) {
        game.useInAir();
        dropOn(game, ((GradientToolScreen) game.screen()).getBoxArea(false), Blocks.CYAN_CONCRETE);
        GradientJobsTest.press(game, "Custom");
        dropOn(game, ((CustomGradientScreen) game.screen()).getGradientSlotArea(3), Blocks.LIME_CONCRETE);
    }

    /** Gives the tool a gradient, opens its screen and clicks the first block of the active panel. */
    private static void clickActiveBlock(Game game) {
        ClientPacketDistributor.sendToServer(new GradientHammerPayload(InteractionHand.MAIN_HAND, -1, 16, "Y",
                List.of(BuiltInRegistries.BLOCK.getKey(Blocks.ORANGE_CONCRETE))));
        game.useInAir();
        // No room above the 156 px GUI (top 57), so the active panel sits 12 px below it; its grid starts 20 px in.
        game.click(152 + 7 + 9, 57 + 156 + 12 + 20 + 9, 0, 0);
    }

    @Test
    void jeiDropsAndRecipes() {
        Game game = GradientJobsTest.start("jei", "emi");
        dropsFillBoxesAndSlots(game);
        IGuiProperties panel = game.viewers.guiProperties(game.screen());
        assertEquals(((CustomGradientScreen) game.screen()).getPanelArea().getX(), panel.guiLeft());

        int emiShown = EmiApi.SHOWN.size();
        clickActiveBlock(game);
        assertEquals(1, game.viewers.shown.size());
        assertEquals(Blocks.ORANGE_CONCRETE.asItem(), ((ItemStack) game.viewers.shown.getFirst().value()).getItem());
        assertEquals(emiShown, EmiApi.SHOWN.size());
    }

    @Test
    void emiDropsAndRecipesWithoutJei() {
        Game game = GradientJobsTest.start("emi");
        dropsFillBoxesAndSlots(game);
        assertNull(game.viewers.guiProperties(game.screen()));

        clickActiveBlock(game);
        assertEquals(Blocks.ORANGE_CONCRETE.asItem(), ((EmiStack) EmiApi.SHOWN.getLast()).getItemStack().getItem());
        assertTrue(game.viewers.shown.isEmpty());
    }
}
