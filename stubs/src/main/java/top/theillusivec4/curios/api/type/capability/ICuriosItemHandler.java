// Stand-in for Curios' ICuriosItemHandler: an entity's curio slots.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.*;

public interface ICuriosItemHandler {
	IItemHandlerModifiable getEquippedCurios();

	default boolean isEquipped(Item item) {
		IItemHandlerModifiable equipped = getEquippedCurios();
		for (int i = 0; i < equipped.getSlots(); i++) if (equipped.getStackInSlot(i).is(item)) return true;
		return false;
	}
}
