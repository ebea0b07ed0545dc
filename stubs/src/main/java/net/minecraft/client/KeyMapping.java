// Stand-in for Minecraft's KeyMapping: a named key whose presses are counted until consumed.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private int clickCount;

	public record Category(net.minecraft.resources.Identifier id) {
		public static final Category MISC = new Category(net.minecraft.resources.Identifier.withDefaultNamespace("misc"));
	}

	/**
	 * Ignores the input type, default key and category, which Minecraft's KeyMapping keeps.
	 */
	public KeyMapping(String name, com.mojang.blaze3d.platform.InputConstants.Type type, int defaultKey, Category category) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void press() {
		clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0) return false;
		clickCount--;
		return true;
	}
}
