// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class ItemTags {
	public static final TagKey<Item> REPAIRS_IRON_ARMOR = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("repairs_iron_armor"));

	private ItemTags() {}
}
