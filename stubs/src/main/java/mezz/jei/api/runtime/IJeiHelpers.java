// Stand-in for JEI's IJeiHelpers.
package mezz.jei.api.runtime;

import mezz.jei.api.recipe.*;

public interface IJeiHelpers {
	IFocusFactory getFocusFactory();
}
