// Stand-in for JEI's ITypedIngredient.
package mezz.jei.api.ingredients;

import java.util.*;
import net.minecraft.world.item.*;

public interface ITypedIngredient<T> {
	T getIngredient();

	default Optional<ItemStack> getItemStack() {
		return getIngredient() instanceof ItemStack stack ? Optional.of(stack) : Optional.empty();
	}
}
