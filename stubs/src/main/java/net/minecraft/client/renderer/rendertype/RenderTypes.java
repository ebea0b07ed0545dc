// Stand-in for Minecraft's RenderTypes.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.client.renderer.*;

public final class RenderTypes {
	private static final RenderType LINES = new RenderType("lines");

	private RenderTypes() {}

	public static RenderType lines() {
		return LINES;
	}
}
