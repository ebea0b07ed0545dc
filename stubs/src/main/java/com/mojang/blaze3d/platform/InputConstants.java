// Stand-in for Mojang's InputConstants: key codes.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_G = 71, KEY_M = 77;

	public enum Type { KEYSYM, SCANCODE, MOUSE }

	private InputConstants() {}
}
