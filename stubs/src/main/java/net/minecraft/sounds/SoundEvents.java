// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class SoundEvents {
	/**
	 * This is a direct holder here, not a registry reference as in Minecraft.
	 */
	public static final Holder<SoundEvent> ARMOR_EQUIP_IRON = Holder.direct(of("item.armor.equip_iron"));
	public static final SoundEvent BUNDLE_INSERT = of("item.bundle.insert");
	public static final SoundEvent BUNDLE_REMOVE_ONE = of("item.bundle.remove_one");

	private SoundEvents() {}

	private static SoundEvent of(String name) {
		return new SoundEvent(Identifier.withDefaultNamespace(name));
	}
}
