// Stand-in for JEI's IJeiRuntime.
package mezz.jei.api.runtime;

public interface IJeiRuntime {
	IRecipesGui getRecipesGui();

	IJeiHelpers getJeiHelpers();
}
