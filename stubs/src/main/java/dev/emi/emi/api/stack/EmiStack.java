// Stand-in for EMI's EmiStack.
package dev.emi.emi.api.stack;

import java.util.*;
import net.minecraft.world.item.*;

public final class EmiStack implements EmiIngredient {
	private final ItemStack stack;

	private EmiStack(ItemStack stack) {
		this.stack = stack;
	}

	/**
	 * Empty stacks get wrapped here; EMI returns EmiStack.EMPTY for them.
	 */
	public static EmiStack of(ItemStack stack) {
		return new EmiStack(stack);
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public List<EmiStack> getEmiStacks() {
		return List.of(this);
	}
}
