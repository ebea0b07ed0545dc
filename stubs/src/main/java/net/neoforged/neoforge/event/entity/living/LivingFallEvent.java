// Stand-in for NeoForge's LivingFallEvent: a landing, whose distance listeners may change.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingFallEvent extends Event implements ICancellableEvent {
	private final LivingEntity entity;
	private double distance;
	private float damageMultiplier;

	public LivingFallEvent(LivingEntity entity, double distance, float damageMultiplier) {
		this.entity = entity;
		this.distance = distance;
		this.damageMultiplier = damageMultiplier;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public float getDamageMultiplier() {
		return damageMultiplier;
	}
}
