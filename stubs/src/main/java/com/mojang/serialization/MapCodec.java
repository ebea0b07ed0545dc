// Stand-in for Mojang's MapCodec: one or more named fields of a map-shaped value.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public interface MapCodec<A> {
	<T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

	<T> void encode(A value, DynamicOps<T> ops, Map<String, T> out);

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}

	default Codec<A> codec() {
		return Codec.ofMap(this);
	}

	static <A> MapCodec<A> field(Codec<A> codec, String name, A defaultValue, boolean optional) {
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
				T value = input.get(name);
				if (value == null) {
					return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name);
				}
				DataResult<A> r = codec.parse(ops, value);
				// A value that fails to parse gives the default, as DFU's lenientOptionalFieldOf
				// does; DFU's optionalFieldOf reports the error instead.
				return optional && !r.isSuccess() ? DataResult.success(defaultValue) : r;
			}

			public <T> void encode(A value, DynamicOps<T> ops, Map<String, T> out) {
				if (optional && java.util.Objects.equals(value, defaultValue)) return;
				codec.encodeStart(ops, value).result().ifPresent(t -> out.put(name, t));
			}
		};
	}
}
