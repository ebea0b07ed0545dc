// Stand-in for Minecraft's FriendlyByteBuf: a heap ByteBuf with the game's extra read and write methods.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.*;
import net.minecraft.network.codec.*;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
	public FriendlyByteBuf() {
		super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
	}

	public void writeEnum(Enum<?> value) {
		writeVarInt(value.ordinal());
	}

	public <T extends Enum<T>> T readEnum(Class<T> type) {
		return type.getEnumConstants()[readVarInt()];
	}

	public void writeVarInt(int value) {
		ByteBufCodecs.writeVarInt(this, value);
	}

	public int readVarInt() {
		return ByteBufCodecs.readVarInt(this);
	}

	/**
	 * No length check here; Minecraft rejects strings longer than 32767 characters.
	 */
	public void writeUtf(String value) {
		ByteBufCodecs.writeUtf(this, value);
	}

	public String readUtf() {
		return ByteBufCodecs.readUtf(this);
	}

	public void writeBlockPos(BlockPos pos) {
		writeLong(pos.asLong());
	}

	public BlockPos readBlockPos() {
		return BlockPos.of(readLong());
	}
}
