// Stand-in for Minecraft's Items: AIR, STICK and a block item for each stand-in block.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;

public final class Items {
	public static final Item AIR = register("air", new Item(props("air")));
	public static final Item STICK = register("stick", new Item(props("stick")));
	public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT, props("wheat_seeds")));

	static {
		Item.BY_BLOCK.put(Blocks.AIR, AIR);
		// Gives each block still without an item its own block item, unlike Minecraft, where some
		// blocks have none.
		for (Block block : BuiltInRegistries.BLOCK) {
			if (!Item.BY_BLOCK.containsKey(block)) {
				String path = BuiltInRegistries.BLOCK.getKey(block).getPath();
				register(path, new BlockItem(block, props(path)));
			}
		}
	}

	private Items() {}

	private static Item.Properties props(String path) {
		return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path)));
	}

	private static Item register(String path, Item item) {
		return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(path), item);
	}
}
