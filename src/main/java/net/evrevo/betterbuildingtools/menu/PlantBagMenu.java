/*
 * Builds the plant bag's menu around the hand that holds the bag. The constructor sizes a
 * PlantBagLayout from the bag's catalogue and places the 36 player slots by it. Shift-click pushes
 * a slot's stack into that same bag, and the menu stays open only while that hand still holds a
 * bag.
 */
package net.evrevo.betterbuildingtools.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.evrevo.betterbuildingtools.item.custom.PlantBag;

/**
 * Menu for the plant bag. The bag's contents are not slots; the menu only holds the player
 * inventory slots, placed by the shared {@link PlantBagLayout}.
 */
public class PlantBagMenu extends AbstractContainerMenu {
    public final InteractionHand hand;
    public final PlantBagLayout layout;

    public PlantBagMenu(int containerId, Inventory playerInventory, InteractionHand hand) {
        super(ModMenuTypes.PLANT_BAG_MENU.get(), containerId);
        this.hand = hand;

        ItemStack stack = playerInventory.player.getItemInHand(hand);
        // The layout is fixed here from the catalogue size at open time. A count of 0 still gives
        // 9 columns and one row, since forCount raises both to their minimums.
        this.layout = PlantBagLayout.forCount(
                stack.getItem() instanceof PlantBag bag
                        ? bag.catalogue(stack).size() : 0);

        this.addPlayerInventorySlots(playerInventory);
    }

    public PlantBagMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        this(containerId, playerInventory, buf.readEnum(InteractionHand.class));
    }

    /**
     * Adds the three main rows first (inventory indices 9 to 35, menu slots 0 to 26), then the
     * hotbar (indices 0 to 8, menu slots 27 to 35). With 20 entries the panel is 178 wide, so
     * inventoryX is 8 and the first column sits at x 9.
     */
    private void addPlayerInventorySlots(Inventory playerInventory) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, layout.inventoryX() + 1 + col * 18, layout.inventoryY() + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, layout.inventoryX() + 1 + col * 18, layout.hotbarY()));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-click moves the clicked stack into the bag held in this menu's hand
        ItemStack bagStack = player.getItemInHand(hand);
        if (bagStack.getItem() instanceof PlantBag bag) {
            Slot slot = this.slots.get(index);

            if (bag.insert(bagStack, slot.getItem()) > 0) {
                slot.setChanged();
                if (!player.level().isClientSide())
                    PlantBag.playSound(player, true);
            }

            // The result is EMPTY whether or not anything went in, so a shift-click is handled in
            // this single call.
            return ItemStack.EMPTY;
        }

        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return player.getItemInHand(hand).getItem() instanceof PlantBag;
    }
}
