// Stand-in for Minecraft's BlockEntity: data kept with a placed block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public abstract class BlockEntity {
	protected final BlockPos worldPosition;
	private BlockState blockState;
	protected Level level;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.worldPosition = pos;
		this.blockState = state;
	}

	public BlockPos getBlockPos() {
		return worldPosition;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	/**
	 * Does nothing in this stub; in Minecraft it marks the block's chunk as changed once a level
	 * is set.
	 */
	public void setChanged() {
	}

	protected void saveAdditional(net.minecraft.world.level.storage.ValueOutput output) {
	}

	protected void loadAdditional(net.minecraft.world.level.storage.ValueInput input) {
	}

	public net.minecraft.nbt.CompoundTag saveCustomOnly() {
		net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
		saveAdditional(new net.minecraft.world.level.storage.ValueOutput(tag));
		return tag;
	}

	public void loadCustomOnly(net.minecraft.nbt.CompoundTag tag) {
		loadAdditional(new net.minecraft.world.level.storage.ValueInput(tag));
	}

	public void onLoad() {
	}

	public void setRemoved() {
	}
}
