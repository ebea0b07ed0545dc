/*
 * Reads and flips magnet state across a player's equipped Curios slots. Both methods scan the
 * equipped slots in index order. Each returns a neutral value, 0 or null, when the player has no
 * Curios inventory.
 */
package net.evrevo.betterbuildingtools.integrations.curios;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.evrevo.betterbuildingtools.item.ModDataComponents;
import net.evrevo.betterbuildingtools.item.custom.Magnet;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosMagnetSupport
{
    /**
     * Returns the largest range among enabled magnets only. For example, a basic magnet (5) that
     * is enabled and an advanced magnet (10) that is disabled give 5; with both enabled the result
     * is 10; with none enabled it is 0.
     */
    public static int getEquippedMagnetRange(Player player)
    {
        return CuriosApi.getCuriosInventory(player).map(handler -> {
            IItemHandlerModifiable equipped = handler.getEquippedCurios();
            int best = 0;
            for (int i = 0; i < equipped.getSlots(); i++) {
                ItemStack stack = equipped.getStackInSlot(i);
                if (stack.getItem() instanceof Magnet magnet && Magnet.isEnabled(stack)) {
                    best = Math.max(best, magnet.getRange());
                }
            }
            return best;
        }).orElse(0);
    }

    /**
     * Flips only the first magnet found in slot order and returns its new state. It returns null
     * when no magnet is equipped or there is no Curios inventory, which is why the return type is
     * boxed.
     */
    public static Boolean toggleEquippedMagnet(Player player)
    {
        return CuriosApi.getCuriosInventory(player).map(handler -> {
            IItemHandlerModifiable equipped = handler.getEquippedCurios();
            for (int i = 0; i < equipped.getSlots(); i++) {
                ItemStack stack = equipped.getStackInSlot(i);
                if (stack.getItem() instanceof Magnet) {
                    boolean enabled = !Magnet.isEnabled(stack);
                    // Writing the stack back after setting the component makes the slot handler
                    // see the change, rather than relying only on the in-place mutation.
                    stack.set(ModDataComponents.MAGNET_ENABLED.get(), enabled);
                    equipped.setStackInSlot(i, stack);
                    return enabled;
                }
            }
            return null;
        }).orElse(null);
    }
}
