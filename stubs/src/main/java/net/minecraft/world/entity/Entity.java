// Stand-in for Minecraft's Entity: a positioned thing in a level (no physics).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private Level level;
	private double x, y, z;
	private float yRot, xRot;
	protected float width = 0.25F, height = 0.25F;
	private final UUID uuid = UUID.randomUUID();
	private boolean removed;
	public boolean hurtMarked;
	public double fallDistance;

	protected Entity(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setYRot(float yRot) { this.yRot = yRot; }

	public void setXRot(float xRot) { this.xRot = xRot; }

	public float getEyeHeight() {
		return height * 0.85F;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	public net.minecraft.core.Direction getDirection() {
		// This rounds the look direction to one flat direction.
		return net.minecraft.core.Direction.getApproximateNearest(new Vec3(getLookAngle().x, 0, getLookAngle().z));
	}

	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		double cos = Math.cos(pitch);
		return new Vec3(Math.sin(yaw) * cos, -Math.sin(pitch), Math.cos(yaw) * cos);
	}

	/**
	 * Samples the ray every 0.05 blocks and ignores partialTick and fluids, unlike Minecraft's
	 * exact clip against block shapes.
	 */
	public net.minecraft.world.phys.HitResult pick(double distance, float partialTick, boolean fluids) {
		Vec3 from = getEyePosition(), look = getLookAngle();
		net.minecraft.core.BlockPos last = net.minecraft.core.BlockPos.containing(from);
		for (double d = 0; d <= distance; d += 0.05) {
			Vec3 at = from.add(look.scale(d));
			net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.containing(at);
			if (!pos.equals(last) && !level.getBlockState(pos).isAir()) {
				net.minecraft.core.Direction face = net.minecraft.core.Direction.getApproximateNearest(
						new Vec3(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ()));
				return new net.minecraft.world.phys.BlockHitResult(at, face, pos, false);
			}
			last = pos;
		}
		Vec3 end = from.add(look.scale(distance));
		return net.minecraft.world.phys.BlockHitResult.miss(end, net.minecraft.core.Direction.getApproximateNearest(look), net.minecraft.core.BlockPos.containing(end));
	}

	public AABB getBoundingBox() {
		return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
	}

	public double distanceToSqr(Entity other) {
		return position().distanceToSqr(other.position());
	}

	public double distanceToSqr(Vec3 point) {
		return position().distanceToSqr(point);
	}

	public UUID getUUID() {
		return uuid;
	}

	/**
	 * Uses the level's random; in Minecraft each entity has its own.
	 */
	public RandomSource getRandom() {
		return level.getRandom();
	}

	/**
	 * Only sets the flag; Minecraft also removes the entity from its level.
	 */
	public void discard() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void playerTouch(net.minecraft.world.entity.player.Player player) {
	}
}
