// Stand-in for EMI's EmiIngredient.
package dev.emi.emi.api.stack;

import java.util.*;

public interface EmiIngredient {
	List<EmiStack> getEmiStacks();
}
