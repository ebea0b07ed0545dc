package net.evrevo.betterbuildingtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/** J22, J23: JEI's and EMI's plugins fill the gradient boxes and slots by drops and show an active block's recipes. */
class IntegrationsTest {
    /** The item drawn in the area's top-left cell, or null. */
    private static Item drawnIn(GuiGraphicsExtractor g, Rect2i area) {
        return g.items.stream().filter(i -> i.x() == area.getX() + 1 && i.y() == area.getY() + 1)
                .map(i -> i.stack().getItem()).findFirst().orElse(null);
    }

    /** Drops a block and a stick on the End box and on custom slot 3: only the block lands. */
    private static void dropsFillBoxesAndSlots(Game game) {
        game.useInAir();
        GradientToolScreen screen = (GradientToolScreen) game.screen();
        Rect2i end = screen.getBoxArea(false);
        game.viewers.drop(screen, new ItemStack(Items.STICK), end.getX() + 2, end.getY() + 2);
        assertEquals(null, drawnIn(game.render(0, 0), end));
        game.viewers.drop(screen, new ItemStack(Blocks.CYAN_CONCRETE), end.getX() + 2, end.getY() + 2);
        assertEquals(Blocks.CYAN_CONCRETE.asItem(), drawnIn(game.render(0, 0), end));

        GradientJobsTest.press(game, "Custom");
        CustomGradientScreen custom = (CustomGradientScreen) game.screen();
        Rect2i slot = custom.getGradientSlotArea(3);
        game.viewers.drop(custom, new ItemStack(Items.STICK), slot.getX() + 2, slot.getY() + 2);
        assertEquals(null, drawnIn(game.render(0, 0), slot));
        game.viewers.drop(custom, new ItemStack(Blocks.LIME_CONCRETE), slot.getX() + 2, slot.getY() + 2);
        assertEquals(Blocks.LIME_CONCRETE.asItem(), drawnIn(game.render(0, 0), slot));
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
    void j22JeiDropsAndRecipes() {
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
    void j23EmiDropsAndRecipesWithoutJei() {
        Game game = GradientJobsTest.start("emi");
        dropsFillBoxesAndSlots(game);
        assertEquals(null, game.viewers.guiProperties(game.screen()));

        clickActiveBlock(game);
        assertEquals(Blocks.ORANGE_CONCRETE.asItem(), ((EmiStack) EmiApi.SHOWN.getLast()).getItemStack().getItem());
        assertTrue(game.viewers.shown.isEmpty());
    }
}
