// Stand-in for Minecraft's AbstractSliderButton: a 0..1 value set by clicking or dragging along the widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	public double getValue() {
		return value;
	}

	protected void setValue(double newValue) {
		double old = value;
		value = Math.max(0, Math.min(1, newValue));
		if (old != value) applyValue();
		updateMessage();
	}

	private void setValueFromMouse(double mouseX) {
		setValue((mouseX - (x + 4)) / (width - 8));
	}

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		setValueFromMouse(event.x());
	}

	@Override
	protected void onDrag(MouseButtonEvent event, double dx, double dy) {
		setValueFromMouse(event.x());
	}
}
