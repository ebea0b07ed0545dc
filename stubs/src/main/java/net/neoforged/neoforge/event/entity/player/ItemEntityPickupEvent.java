// Stand-in for NeoForge's ItemEntityPickupEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.util.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.bus.api.*;

public abstract class ItemEntityPickupEvent extends Event {
	private final Player player;
	private final ItemEntity itemEntity;

	protected ItemEntityPickupEvent(Player player, ItemEntity itemEntity) {
		this.player = player;
		this.itemEntity = itemEntity;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemEntity getItemEntity() {
		return itemEntity;
	}

	public static class Pre extends ItemEntityPickupEvent {
		private TriState canPickup = TriState.DEFAULT;

		public Pre(Player player, ItemEntity itemEntity) {
			super(player, itemEntity);
		}

		public void setCanPickup(TriState state) {
			this.canPickup = state;
		}

		public TriState canPickup() {
			return canPickup;
		}
	}
}
