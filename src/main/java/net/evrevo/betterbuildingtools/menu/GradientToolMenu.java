package net.evrevo.betterbuildingtools.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.item.custom.GradientTool;

/**
 * Menu for the gradient tool. It holds only the player inventory slots, placed where
 * GradientToolScreen draws its slot cells; the hand tells which tool it was opened for.
 */
public class GradientToolMenu extends AbstractContainerMenu {
    public final InteractionHand hand;

    public GradientToolMenu(int containerId, Inventory plInv, InteractionHand hand) {
        super(ModMenuTypes.GRADIENT_TOOL_MENU.get(), containerId);
        this.hand = hand;

        // Rows start at y 76 and the hotbar at y 134, as in GradientToolScreen.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(plInv, col + row * 9 + 9, 8 + col * 18, 76 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(plInv, col, 8 + col * 18, 134));
        }
    }

    /** Client-side construction: GradientTool.use writes the hand into the opening packet. */
    public GradientToolMenu(int containerId, Inventory plInv, FriendlyByteBuf buf) {
        this(containerId, plInv, buf.readEnum(InteractionHand.class));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicks on blocks are taken by the screen; nothing moves between slots here.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return player.getItemInHand(hand).getItem() instanceof GradientTool;
    }
}
