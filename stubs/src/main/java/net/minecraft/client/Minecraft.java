// Stand-in for Minecraft's Minecraft client: the local player, level, open screen and client services.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.resources.model.*;

public class Minecraft {
	public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;
	private static final Minecraft INSTANCE = new Minecraft();

	public LocalPlayer player;
	public ClientLevel level;
	public Screen screen;
	public final Font font = new Font();
	public final Options options = new Options();
	public final Gui gui = new Gui();
	private final RenderBuffers renderBuffers = new RenderBuffers();
	private final ModelManager modelManager = new ModelManager();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public RenderBuffers renderBuffers() {
		return renderBuffers;
	}

	public ModelManager getModelManager() {
		return modelManager;
	}

	public void setScreen(Screen newScreen) {
		if (screen != null) screen.removed();
		screen = newScreen;
		// Screens are always sized 480 by 270 here, where Minecraft uses the window's GUI-scaled
		// size.
		if (newScreen != null) newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
	}
}
