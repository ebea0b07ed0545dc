// Stand-in for Minecraft's player Inventory: 36 main slots, armour and offhand; the client and server players share one.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class Inventory implements Container {
	private static final EquipmentSlot[] EXTRA = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};

	public final Player player;
	private final List<ItemStack> items;
	final Map<EquipmentSlot, ItemStack> equipment;
	private final int[] selected;

	public Inventory(Player player, Inventory sharedWith) {
		this.player = player;
		this.items = sharedWith != null ? sharedWith.items : new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
		this.equipment = sharedWith != null ? sharedWith.equipment : new EnumMap<>(EquipmentSlot.class);
		this.selected = sharedWith != null ? sharedWith.selected : new int[1];
	}

	public List<ItemStack> getNonEquipmentItems() {
		return items;
	}

	public int getContainerSize() {
		return items.size() + EXTRA.length;
	}

	public ItemStack getItem(int slot) {
		if (slot < items.size()) return items.get(slot);
		return equipment.getOrDefault(EXTRA[slot - items.size()], ItemStack.EMPTY);
	}

	public void setItem(int slot, ItemStack stack) {
		if (slot < items.size()) items.set(slot, stack);
		else equipment.put(EXTRA[slot - items.size()], stack);
	}

	public int getSelectedSlot() {
		return selected[0];
	}

	public void setSelectedSlot(int slot) {
		selected[0] = slot;
	}

	public ItemStack getSelectedItem() {
		return items.get(selected[0]);
	}

	/**
	 * Tops up matching main-slot stacks in order, then fills empty ones; Minecraft tries the
	 * selected slot and offhand first.
	 */
	public boolean add(ItemStack stack) {
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
			ItemStack existing = items.get(i);
			if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
				int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
				if (moved > 0) {
					existing.grow(moved);
					stack.shrink(moved);
				}
			}
		}
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
			if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
		}
		return stack.isEmpty();
	}

	public void placeItemBackInInventory(ItemStack stack) {
		if (!add(stack)) player.drop(stack, false);
	}
}
