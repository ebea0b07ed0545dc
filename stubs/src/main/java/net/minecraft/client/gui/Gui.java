// Stand-in for Minecraft's Gui (the HUD): heights taken by the status bars.
package net.minecraft.client.gui;

public class Gui {
	public int leftHeight = 39;
	public int rightHeight = 39;
}
