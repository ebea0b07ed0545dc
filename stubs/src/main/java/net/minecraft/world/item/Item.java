// Stand-in for Minecraft's Item: the item type, its default components and use behaviour.
package net.minecraft.world.item;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.network.chat.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.tooltip.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.item.equipment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	public static final Codec<Holder<Item>> CODEC = Identifier.CODEC.comapFlatMap(
			id -> BuiltInRegistries.ITEM.get(id).<DataResult<Holder<Item>>>map(DataResult::success)
					.orElseGet(() -> DataResult.error(() -> "Unknown item " + id)),
			holder -> BuiltInRegistries.ITEM.getKey(holder.value()));
	public static final StreamCodec<RegistryFriendlyByteBuf, Holder<Item>> STREAM_CODEC = StreamCodec.of(
			(buf, h) -> Identifier.STREAM_CODEC.encode(buf, BuiltInRegistries.ITEM.getKey(h.value())),
			buf -> BuiltInRegistries.ITEM.get(Identifier.STREAM_CODEC.decode(buf)).orElseThrow());

	final Map<DataComponentType<?>, Object> components;
	private final ResourceKey<Item> id;
	final ArmorType armorType;

	public Item(Properties properties) {
		this.components = properties.components;
		this.id = properties.id;
		this.armorType = properties.armorType;
	}

	public Item asItem() {
		return this;
	}

	public String getDescriptionId() {
		return id == null ? "item.unknown" : "item." + id.identifier().getNamespace() + "." + id.identifier().getPath();
	}

	public Component getName() {
		return Component.translatable(getDescriptionId());
	}

	public int getDefaultMaxStackSize() {
		return (Integer) components.getOrDefault(DataComponents.MAX_STACK_SIZE, 64);
	}

	public ArmorType armorType() {
		return armorType;
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public InteractionResult useOn(UseOnContext context) {
		return InteractionResult.PASS;
	}

	/**
	 * Always false here, while Minecraft's default shows the glint for enchanted stacks.
	 */
	public boolean isFoil(ItemStack stack) {
		return false;
	}

	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
	}

	public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
		return Optional.empty();
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};
	}

	public static class Properties {
		final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
		ResourceKey<Item> id;
		ArmorType armorType;

		public Properties() {
			components.put(DataComponents.MAX_STACK_SIZE, 64);
		}

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public <T> Properties component(DataComponentType<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public Properties stacksTo(int max) {
			return component(DataComponents.MAX_STACK_SIZE, max);
		}

		public Properties durability(int max) {
			component(DataComponents.MAX_DAMAGE, max);
			component(DataComponents.DAMAGE, 0);
			return stacksTo(1);
		}

		/**
		 * Sets nothing here, unlike Minecraft, where this adds a component that makes the item and
		 * its dropped entity resist fire.
		 */
		public Properties fireResistant() {
			return this;
		}

		/**
		 * Only records the armour type and sets durability from the type's unit durability times
		 * the material's multiplier; Minecraft also adds the armour's attributes, equip slot,
		 * enchantability and repair ingredient.
		 */
		public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
			this.armorType = type;
			return durability(type.getDurability(material.durability()));
		}
	}
}
