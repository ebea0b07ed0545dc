// Stand-in for Minecraft's ByteBufCodecs: stream codecs of plain values over a netty ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.*;
import java.nio.charset.*;
import java.util.*;
import java.util.function.*;

public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
	public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBufCodecs::writeVarInt, ByteBufCodecs::readVarInt);
	/**
	 * No length cap; Minecraft's STRING_UTF8 limits strings to 32767 characters.
	 */
	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(ByteBufCodecs::writeUtf, ByteBufCodecs::readUtf);

	private ByteBufCodecs() {}

	public static void writeVarInt(ByteBuf buf, int value) {
		while ((value & ~0x7F) != 0) {
			buf.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buf.writeByte(value);
	}

	public static int readVarInt(ByteBuf buf) {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buf.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
			if (shift > 28) throw new IllegalStateException("VarInt too big");
		}
	}

	public static void writeUtf(ByteBuf buf, String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeVarInt(buf, bytes.length);
		buf.writeBytes(bytes);
	}

	public static String readUtf(ByteBuf buf) {
		byte[] bytes = new byte[readVarInt(buf)];
		buf.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
		return list(Integer.MAX_VALUE);
	}

	public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
		return codec -> StreamCodec.of((buf, list) -> {
			// Oversized lists throw IllegalArgumentException here, on write and on read; Minecraft
			// throws EncoderException and DecoderException.
			if (list.size() > max) throw new IllegalArgumentException("List too long: " + list.size() + " > " + max);
			writeVarInt(buf, list.size());
			list.forEach(v -> codec.encode(buf, v));
		}, buf -> {
			int size = readVarInt(buf);
			if (size > max) throw new IllegalArgumentException("List too long: " + size + " > " + max);
			List<V> list = new ArrayList<>();
			for (int i = 0; i < size; i++) list.add(codec.decode(buf));
			return list;
		});
	}

	public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
		return StreamCodec.of((buf, v) -> writeVarInt(buf, toId.applyAsInt(v)), buf -> byId.apply(readVarInt(buf)));
	}
}
