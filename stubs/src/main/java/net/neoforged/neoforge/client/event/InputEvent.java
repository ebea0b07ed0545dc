// Stand-in for NeoForge's InputEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class InputEvent extends Event {
	public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent {
		/**
		 * Keeps only the vertical delta, unlike NeoForge's event, which also carries the
		 * horizontal delta, mouse position and button states.
		 */
		private final double scrollDeltaY;

		public MouseScrollingEvent(double scrollDeltaY) {
			this.scrollDeltaY = scrollDeltaY;
		}

		public double getScrollDeltaY() {
			return scrollDeltaY;
		}
	}
}
