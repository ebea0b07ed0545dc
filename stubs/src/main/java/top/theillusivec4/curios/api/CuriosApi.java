// Stand-in for Curios' CuriosApi: registered curio behaviours and each entity's curio slots.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.items.*;
import top.theillusivec4.curios.api.type.capability.*;

public final class CuriosApi {
	public static final Map<Item, ICurioItem> CURIOS = new HashMap<>();
	private static final Map<Object, ICuriosItemHandler> INVENTORIES = new IdentityHashMap<>();

	private CuriosApi() {}

	public static void registerCurio(Item item, ICurioItem curio) {
		CURIOS.put(item, curio);
	}

	public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		if (!ModList.get().isLoaded("curios")) return Optional.empty();
		Object key = entity instanceof Player player ? player.getInventory().getNonEquipmentItems() : entity;
		SlotsHandler handler = (SlotsHandler) INVENTORIES.computeIfAbsent(key, k -> new SlotsHandler());
		if (!handler.wearers.contains(entity)) {
			handler.wearers.add(entity);
			for (int i = 0; i < handler.slots.size(); i++) handler.modify(entity, i, handler.slots.get(i), true);
		}
		return Optional.of(handler);
	}

	/** The curio slots shared by the sides of one player; their registered modifiers apply to each wearer's attributes. */
	static final class SlotsHandler implements ICuriosItemHandler, IItemHandlerModifiable {
		private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
		private final List<LivingEntity> wearers = new ArrayList<>();

		void modify(LivingEntity wearer, int slot, ItemStack stack, boolean add) {
			ICurioItem curio = CURIOS.get(stack.getItem());
			if (curio == null || stack.isEmpty()) return;
			Identifier id = Identifier.fromNamespaceAndPath("curios", "curio/" + slot);
			curio.getAttributeModifiers(new SlotContext("curio", wearer, slot), id, stack).forEach((attribute, modifier) -> {
				if (add) wearer.getAttribute(attribute).addOrUpdateTransientModifier(modifier);
				else wearer.getAttribute(attribute).removeModifier(modifier.id());
			});
		}

		public IItemHandlerModifiable getEquippedCurios() {
			return this;
		}

		public int getSlots() {
			return slots.size();
		}

		public ItemStack getStackInSlot(int slot) {
			return slots.get(slot);
		}

		public void setStackInSlot(int slot, ItemStack stack) {
			ItemStack old = slots.set(slot, stack);
			for (LivingEntity wearer : wearers) {
				modify(wearer, slot, old, false);
				modify(wearer, slot, stack, true);
			}
		}
	}
}
