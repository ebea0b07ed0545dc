// Stand-in for EMI's EmiRegistry.
package dev.emi.emi.api;

import net.minecraft.client.gui.screens.*;

/**
 * Only drag-drop registration here; EMI's registry has many more methods.
 */
public interface EmiRegistry {
	<T extends Screen> void addDragDropHandler(Class<T> screenClass, EmiDragDropHandler<T> handler);
}
