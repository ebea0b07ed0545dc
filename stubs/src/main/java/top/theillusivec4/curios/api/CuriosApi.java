// Stand-in for Curios' CuriosApi: registered curio behaviours and each entity's curio slots.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.items.IItemHandlerModifiable;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    public static final Map<Item, ICurioItem> CURIOS = new HashMap<>();
    private static final Map<Object, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {}

    public static void registerCurio(Item item, ICurioItem curio) {
        CURIOS.put(item, curio);
    }

    public static Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!ModList.get().isLoaded("curios")) return Optional.empty();
        Object key = entity instanceof Player player ? player.getInventory().getNonEquipmentItems() : entity;
        return Optional.of(INVENTORIES.computeIfAbsent(key, k -> new SlotsHandler()));
    }

    static final class SlotsHandler implements ICuriosItemHandler, IItemHandlerModifiable {
        private final List<ItemStack> slots = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));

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
            slots.set(slot, stack);
        }
    }
}
