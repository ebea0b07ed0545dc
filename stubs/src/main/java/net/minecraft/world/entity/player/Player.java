// Stand-in for Minecraft's Player: hands, inventory, game mode, messages and the open menu.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.stats.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class Player extends LivingEntity {
	private final Inventory inventory;
	private boolean creative, shiftKeyDown;
	public AbstractContainerMenu containerMenu;
	public final List<Component> overlayMessages = new ArrayList<>();
	public final Map<Stats.Stat<?>, Integer> stats = new HashMap<>();

	protected Player(Level level, Player sharesInventoryWith) {
		super(level);
		this.inventory = new Inventory(this, sharesInventoryWith == null ? null : sharesInventoryWith.inventory);
	}

	@Override
	public float getEyeHeight() {
		// Fixed at 1.62 even when crouching, unlike Minecraft.
		return 1.62F;
	}

	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : inventory.equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack);
		else inventory.equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack getOffhandItem() {
		return getItemInHand(InteractionHand.OFF_HAND);
	}

	public boolean isCreative() {
		return creative;
	}

	public void setCreative(boolean creative) {
		this.creative = creative;
	}

	public boolean hasInfiniteMaterials() {
		return creative;
	}

	public boolean isSpectator() {
		// Always false here; Minecraft reads the game mode.
		return false;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean down) {
		this.shiftKeyDown = down;
	}

	public double blockInteractionRange() {
		return getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE);
	}

	public void sendOverlayMessage(Component message) {
		overlayMessages.add(message);
	}

	/**
	 * Does nothing here; Minecraft shows the pickup animation.
	 */
	public void take(Entity entity, int amount) {
	}

	public void awardStat(Stats.Stat<?> stat, int amount) {
		stats.merge(stat, amount, Integer::sum);
	}

	/**
	 * randomly is ignored and the drop gets no throw motion, unlike Minecraft.
	 */
	public ItemEntity drop(ItemStack stack, boolean randomly) {
		if (stack.isEmpty()) return null;
		ItemEntity entity = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
		entity.setPickUpDelay(40);
		level().addFreshEntity(entity);
		return entity;
	}

	public void closeContainer() {
		if (containerMenu != null) containerMenu.removed(this);
		// With no open menu this is null; Minecraft falls back to the inventory menu.
		containerMenu = null;
	}
}
