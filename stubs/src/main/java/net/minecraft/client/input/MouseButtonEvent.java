// Stand-in for Minecraft's MouseButtonEvent: a mouse press at a point.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) implements InputWithModifiers {
	public int button() {
		return buttonInfo.button();
	}

	public int modifiers() {
		return buttonInfo.modifiers();
	}
}
