// Stand-in for Minecraft's StateDefinition: the properties a block's states carry.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.*;

public final class StateDefinition<O, S> {
	public static final class Builder<O, S> {
		final List<Property<?>> properties = new ArrayList<>();

		public Builder<O, S> add(Property<?>... props) {
			properties.addAll(List.of(props));
			return this;
		}

		public List<Property<?>> properties() {
			return properties;
		}
	}
}
