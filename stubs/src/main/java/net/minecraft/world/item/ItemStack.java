// Stand-in for Minecraft's ItemStack: an item, a count and the components changed from the item's defaults.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack((ItemLike) Items.AIR, 0);
	private static final Object REMOVED = new Object();

	private final Holder<Item> item;
	private int count;
	private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this(BuiltInRegistries.ITEM.wrapAsHolder(item == null ? Items.AIR : item.asItem()), count);
	}

	public ItemStack(Holder<Item> item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item getItem() {
		return isEmpty() ? Items.AIR : item.value();
	}

	public Holder<Item> typeHolder() {
		return item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void setCount(int count) {
		if (this != EMPTY) this.count = count;
	}

	public boolean isEmpty() {
		return this == EMPTY || item.value() == Items.AIR || count <= 0;
	}

	public void shrink(int n) {
		setCount(count - n);
	}

	public void grow(int n) {
		setCount(count + n);
	}

	public ItemStack split(int n) {
		int taken = Math.min(n, getCount());
		ItemStack part = copyWithCount(taken);
		shrink(taken);
		return part;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public ItemStack copyWithCount(int n) {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, n);
		copy.patch.putAll(patch);
		return copy;
	}

	public boolean is(Item other) {
		return getItem() == other;
	}

	public boolean is(TagKey<Item> tag) {
		return !isEmpty() && item.is(tag);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		Object value = patch.containsKey(type) ? patch.get(type) : item.value().components.get(type);
		return value == REMOVED ? null : (T) value;
	}

	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}

	public boolean has(DataComponentType<?> type) {
		return get(type) != null;
	}

	public <T> T set(DataComponentType<T> type, T value) {
		T old = get(type);
		if (Objects.equals(value, item.value().components.get(type))) patch.remove(type);
		else patch.put(type, value == null ? REMOVED : value);
		return old;
	}

	public <T> T remove(DataComponentType<? extends T> type) {
		T old = get(type);
		if (item.value().components.containsKey(type)) patch.put(type, REMOVED);
		else patch.remove(type);
		return old;
	}

	public DataComponentPatch getComponentsPatch() {
		return new DataComponentPatch(Map.copyOf(patch));
	}

	public int getMaxStackSize() {
		return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
	}

	public boolean isDamageableItem() {
		return has(DataComponents.MAX_DAMAGE);
	}

	public int getDamageValue() {
		return getOrDefault(DataComponents.DAMAGE, 0);
	}

	public void setDamageValue(int damage) {
		set(DataComponents.DAMAGE, damage);
	}

	public int getMaxDamage() {
		return getOrDefault(DataComponents.MAX_DAMAGE, 0);
	}

	/**
	 * Adds the damage as given and ignores the slot, unlike Minecraft, which lets enchantments
	 * such as Unbreaking reduce it and plays the break effect for that slot.
	 */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		if (!isDamageableItem() || entity.level().isClientSide()
				|| entity instanceof Player player && player.hasInfiniteMaterials()) return;
		setDamageValue(getDamageValue() + amount);
		if (getDamageValue() >= getMaxDamage()) shrink(1);
	}

	/**
	 * Ignores any custom or item name component, which Minecraft prefers over the item's own name.
	 */
	public Component getHoverName() {
		return getItem().getName();
	}

	/**
	 * Forwards straight to the item, without the adventure-mode placement check and use statistic
	 * that Minecraft adds.
	 */
	public InteractionResult useOn(UseOnContext context) {
		return getItem().useOn(context);
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return getItem().use(level, player, hand);
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.getItem() == b.getItem();
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return isSameItem(a, b) && a.patch.equals(b.patch);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
