// Stand-in for JEI's IModPlugin.
package mezz.jei.api;

import mezz.jei.api.registration.*;
import mezz.jei.api.runtime.*;
import net.minecraft.resources.*;

/**
 * Unlike JEI's interface, this one lacks the hooks for registering categories, recipes and the
 * other content.
 */
public interface IModPlugin {
	Identifier getPluginUid();

	default void registerGuiHandlers(IGuiHandlerRegistration registration) {
	}

	default void onRuntimeAvailable(IJeiRuntime runtime) {
	}

	default void onRuntimeUnavailable() {
	}
}
