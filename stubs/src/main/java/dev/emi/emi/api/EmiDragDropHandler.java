// Stand-in for EMI's EmiDragDropHandler: what happens when an ingredient is dropped on a screen.
package dev.emi.emi.api;

import dev.emi.emi.api.stack.*;
import dev.emi.emi.api.widget.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.gui.screens.*;

/**
 * Unlike EMI's, this stub has no render hook, so drop targets never get highlighted.
 */
public interface EmiDragDropHandler<T extends Screen> {
	boolean dropStack(T screen, EmiIngredient stack, int x, int y);

	class BoundsBased<T extends Screen> implements EmiDragDropHandler<T> {
		private final Function<T, Map<Bounds, Consumer<EmiIngredient>>> bounds;

		public BoundsBased(Function<T, Map<Bounds, Consumer<EmiIngredient>>> bounds) {
			this.bounds = bounds;
		}

		public boolean dropStack(T screen, EmiIngredient stack, int x, int y) {
			for (Map.Entry<Bounds, Consumer<EmiIngredient>> entry : bounds.apply(screen).entrySet()) {
				if (entry.getKey().contains(x, y)) {
					entry.getValue().accept(stack);
					return true;
				}
			}
			return false;
		}
	}
}
