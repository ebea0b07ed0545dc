package net.evrevo.betterbuildingtools.integrations.curios;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.evrevo.betterbuildingtools.item.custom.FlipTool;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosFlipToolSupport
{
    /**
     * Returns the mode of the first equipped flip tool that is switched on, in slot order. Returns
     * OFF when none is on or there is no Curios inventory.
     */
    public static FlipTool.Mode getEquippedMode(Player player)
    {
        return CuriosApi.getCuriosInventory(player).map(handler -> {
            IItemHandlerModifiable equipped = handler.getEquippedCurios();
            for (int i = 0; i < equipped.getSlots(); i++) {
                ItemStack stack = equipped.getStackInSlot(i);
                if (stack.getItem() instanceof FlipTool && FlipTool.isEnabled(stack)) {
                    return FlipTool.getMode(stack);
                }
            }
            return FlipTool.Mode.OFF;
        }).orElse(FlipTool.Mode.OFF);
    }
}
