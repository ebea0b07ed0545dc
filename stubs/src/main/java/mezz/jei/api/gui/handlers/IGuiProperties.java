// Stand-in for JEI's IGuiProperties.
package mezz.jei.api.gui.handlers;

import net.minecraft.client.gui.screens.*;

public interface IGuiProperties {
	Class<? extends Screen> screenClass();

	int guiLeft();

	int guiTop();

	int guiXSize();

	int guiYSize();

	int screenWidth();

	int screenHeight();
}
