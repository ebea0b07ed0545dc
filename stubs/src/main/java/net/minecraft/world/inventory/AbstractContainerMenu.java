// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack and clicks on them.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		this.carried = stack;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public void clicked(int slotId, int button, ContainerInput input, Player player) {
		if (slotId == -999) {
			if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
			if (button == 0) carried = ItemStack.EMPTY;
			return;
		}
		if (slotId < 0 || slotId >= slots.size()) return;
		Slot slot = slots.get(slotId);
		if (input == ContainerInput.QUICK_MOVE) {
			// Called once; Minecraft repeats quickMoveStack while it returns a matching stack.
			quickMoveStack(player, slotId);
			return;
		}
		// Only PICKUP clicks go further, and no slot placement or pickup checks exist, unlike
		// Minecraft.
		if (input != ContainerInput.PICKUP) return;
		ItemStack inSlot = slot.getItem();
		if (carried.isEmpty()) {
			if (!inSlot.isEmpty()) carried = inSlot.split(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
			slot.setChanged();
		} else if (inSlot.isEmpty()) {
			slot.set(carried.split(button == 0 ? carried.getCount() : 1));
		} else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
			int moved = Math.min(button == 0 ? carried.getCount() : 1, inSlot.getMaxStackSize() - inSlot.getCount());
			inSlot.grow(moved);
			carried.shrink(moved);
			slot.setChanged();
		} else {
			slot.set(carried);
			carried = inSlot;
		}
	}

	public void removed(Player player) {
		if (!carried.isEmpty()) player.getInventory().placeItemBackInInventory(carried);
		carried = ItemStack.EMPTY;
	}
}
