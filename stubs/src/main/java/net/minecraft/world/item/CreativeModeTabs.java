// Stand-in for Minecraft's CreativeModeTabs: the vanilla Tools and Utilities tab.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES =
			ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace("tools_and_utilities"));

	static {
		// Registered with no icon or items, unlike Minecraft's filled tab.
		BuiltInRegistries.CREATIVE_MODE_TAB.register(TOOLS_AND_UTILITIES.identifier(),
				CreativeModeTab.builder().title(Component.translatable("itemGroup.tools")).build());
	}

	private CreativeModeTabs() {}
}
