// Stand-in for Minecraft's DataComponentPatch: the components a stack changed from its item's defaults.
package net.minecraft.core.component;

import java.util.*;

public record DataComponentPatch(Map<DataComponentType<?>, Object> changes) {
	public boolean isEmpty() {
		return changes.isEmpty();
	}
}
