// Stand-in for Minecraft's ItemEntity: a dropped stack that a touching player picks up.
package net.minecraft.world.entity.item;

import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

public class ItemEntity extends Entity {
	private ItemStack item;
	private int pickupDelay;
	private UUID target;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(level);
		setPos(x, y, z);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public boolean hasPickUpDelay() {
		return pickupDelay > 0;
	}

	public void setPickUpDelay(int ticks) {
		this.pickupDelay = ticks;
	}

	public UUID getTarget() {
		return target;
	}

	@Override
	public void playerTouch(Player player) {
		if (level().isClientSide() || isRemoved()) return;
		ItemEntityPickupEvent.Pre event = NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, this));
		if (event.canPickup() == TriState.FALSE || isRemoved()) return;
		// There is no tick here, so the pickup delay never counts down.
		if (event.canPickup() == TriState.DEFAULT && (hasPickUpDelay() || target != null && !target.equals(player.getUUID()))) return;
		player.getInventory().add(item);
		// Unlike Minecraft, no pickup stat, take animation or post-pickup event follows.
		if (item.isEmpty()) discard();
	}
}
