// Stand-in for JEI's IRecipesGui.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.*;

public interface IRecipesGui {
	<V> void show(IFocus<V> focus);
}
