// Stand-in for JEI's IGuiHandlerRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.gui.handlers.*;
import net.minecraft.client.gui.screens.*;

public interface IGuiHandlerRegistration {
	<T extends Screen> void addGhostIngredientHandler(Class<T> screenClass, IGhostIngredientHandler<T> handler);

	<T extends Screen> void addGuiScreenHandler(Class<T> screenClass, IScreenHandler<T> handler);
}
