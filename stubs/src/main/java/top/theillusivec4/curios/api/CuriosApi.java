// Stand-in for Curios' CuriosApi: registered curio behaviours and each player's curio slots, two of each slot type the loaded data grants players; a slot takes the items its type's tag holds.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.items.*;
import top.theillusivec4.curios.api.type.capability.*;

public final class CuriosApi {
	public static final Map<Item, ICurioItem> CURIOS = new HashMap<>();
	/** The slot types the entities files grant the player, in order (the driver reads them from the data). */
	public static final Set<String> PLAYER_SLOT_TYPES = new LinkedHashSet<>();
	private static final int SLOTS_PER_TYPE = 2;
	private static final Map<Object, SlotsHandler> INVENTORIES = new IdentityHashMap<>();

	private CuriosApi() {}

	public static void registerCurio(Item item, ICurioItem curio) {
		CURIOS.put(item, curio);
	}

	public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		return Optional.ofNullable(inventory(entity));
	}

	/** Puts the stack in the index-th slot of the type, if the entity has that slot and the stack is empty or in the type's tag. */
	public static boolean equip(LivingEntity entity, String type, int index, ItemStack stack) {
		SlotsHandler handler = inventory(entity);
		int slot = handler == null ? -1 : handler.slotOf(type, index);
		if (slot < 0 || !(stack.isEmpty() || stack.is(TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("curios", type))))) return false;
		handler.setStackInSlot(slot, stack);
		return true;
	}

	private static SlotsHandler inventory(LivingEntity entity) {
		if (!ModList.get().isLoaded("curios") || !(entity instanceof Player player)) return null;
		SlotsHandler handler = INVENTORIES.computeIfAbsent(player.getInventory().getNonEquipmentItems(), k -> new SlotsHandler());
		if (!handler.wearers.contains(entity)) {
			handler.wearers.add(entity);
			for (int i = 0; i < handler.slots.size(); i++) handler.modify(entity, i, handler.slots.get(i), true);
		}
		return handler;
	}

	/** The curio slots shared by the sides of one player; their registered modifiers apply to each wearer's attributes. */
	static final class SlotsHandler implements ICuriosItemHandler, IItemHandlerModifiable {
		private final List<String> types = new ArrayList<>();
		private final List<ItemStack> slots = new ArrayList<>();
		private final List<LivingEntity> wearers = new ArrayList<>();

		SlotsHandler() {
			for (String type : PLAYER_SLOT_TYPES) {
				for (int i = 0; i < SLOTS_PER_TYPE; i++) {
					types.add(type);
					slots.add(ItemStack.EMPTY);
				}
			}
		}

		int slotOf(String type, int index) {
			int first = types.indexOf(type);
			return first < 0 || index < 0 || index >= SLOTS_PER_TYPE ? -1 : first + index;
		}

		void modify(LivingEntity wearer, int slot, ItemStack stack, boolean add) {
			ICurioItem curio = CURIOS.get(stack.getItem());
			if (curio == null || stack.isEmpty()) return;
			String type = types.get(slot);
			int index = slot - types.indexOf(type);
			Identifier id = Identifier.fromNamespaceAndPath("curios", type + "/" + index);
			curio.getAttributeModifiers(new SlotContext(type, wearer, index), id, stack).forEach((attribute, modifier) -> {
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
