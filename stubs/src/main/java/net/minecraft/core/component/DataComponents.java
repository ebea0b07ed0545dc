// Stand-in for Minecraft's DataComponents: the vanilla component types the mod touches.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.codec.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.component.*;

public final class DataComponents {
	/**
	 * So custom data has no stream codec here, though Minecraft still syncs it through one built
	 * from its codec.
	 */
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data",
			DataComponentType.<CustomData>builder().persistent(CustomData.CODEC).build());
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size",
			DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage",
			DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());
	public static final DataComponentType<Integer> DAMAGE = register("damage",
			DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT).build());

	private DataComponents() {}

	private static <T> DataComponentType<T> register(String name, DataComponentType<T> type) {
		return BuiltInRegistries.DATA_COMPONENT_TYPE.register(Identifier.withDefaultNamespace(name), type);
	}
}
