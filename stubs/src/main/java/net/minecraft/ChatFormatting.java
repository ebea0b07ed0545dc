// Stand-in for Minecraft's ChatFormatting: text colours with their section-sign codes.
package net.minecraft;

public enum ChatFormatting {
	BLACK('0', 0x000000), DARK_GRAY('8', 0x555555), GRAY('7', 0xAAAAAA), WHITE('f', 0xFFFFFF),
	RED('c', 0xFF5555), GREEN('a', 0x55FF55), YELLOW('e', 0xFFFF55), AQUA('b', 0x55FFFF);

	public final char code;
	public final int color;

	ChatFormatting(char code, int color) {
		this.code = code;
		this.color = color;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
