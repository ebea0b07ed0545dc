// Stand-in for Minecraft's DeltaTracker.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ONE = () -> 1.0F;

	float getGameTimeDeltaPartialTick();
}
