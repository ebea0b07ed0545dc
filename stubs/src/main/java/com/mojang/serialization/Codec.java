// Stand-in for Mojang's Codec: encodes values to and decodes them from a DynamicOps format.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

	<T> DataResult<A> parse(DynamicOps<T> ops, T input);

	static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
		return new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return encoder.encode(ops, value); }
			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decoder.decode(ops, input); }
		};
	}

	interface Encoder<A> { <T> DataResult<T> encode(DynamicOps<T> ops, A value); }

	interface Decoder<A> { <T> DataResult<A> decode(DynamicOps<T> ops, T input); }

	Codec<Integer> INT = of(new Encoder<>() {
		public <T> DataResult<T> encode(DynamicOps<T> ops, Integer v) { return DataResult.success(ops.createNumeric(v)); }
	}, new Decoder<>() {
		public <T> DataResult<Integer> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); }
	});

	/**
	 * Built on INT in this stub, unlike DFU's own boolean codec: true and false are written as the
	 * numbers 1 and 0.
	 */
	Codec<Boolean> BOOL = INT.xmap(i -> i != 0, b -> b ? 1 : 0);

	Codec<String> STRING = of(new Encoder<>() {
		public <T> DataResult<T> encode(DynamicOps<T> ops, String v) { return DataResult.success(ops.createString(v)); }
	}, new Decoder<>() {
		public <T> DataResult<String> decode(DynamicOps<T> ops, T in) { return ops.getStringValue(in); }
	});

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
	}

	default <B> Codec<B> comapFlatMap(Function<? super A, DataResult<B>> to, Function<? super B, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, B value) { return self.encodeStart(ops, from.apply(value)); }
			public <T> DataResult<B> parse(DynamicOps<T> ops, T input) { return self.parse(ops, input).flatMap(to::apply); }
		};
	}

	/**
	 * Checks only on parse here; DFU's validate runs the check on encode too.
	 */
	default Codec<A> validate(Function<A, DataResult<A>> check) {
		return comapFlatMap(check, a -> a);
	}

	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> value) {
				List<T> out = new ArrayList<>();
				for (A a : value) {
					DataResult<T> r = self.encodeStart(ops, a);
					if (!r.isSuccess()) return r;
					out.add(r.getOrThrow());
				}
				return DataResult.success(ops.createList(out));
			}

			public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
				return ops.getList(input).flatMap(items -> {
					List<A> out = new ArrayList<>();
					for (T item : items) {
						DataResult<A> r = self.parse(ops, item);
						if (!r.isSuccess()) return DataResult.error(() -> r.errorMessage().orElse(""));
						out.add(r.getOrThrow());
					}
					return DataResult.success(out);
				});
			}
		};
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.field(this, name, null, false);
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return MapCodec.field(this, name, defaultValue, true);
	}

	static <A> Codec<A> ofMap(MapCodec<A> map) {
		return new Codec<>() {
			public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
				Map<String, T> out = new java.util.LinkedHashMap<>();
				map.encode(value, ops, out);
				return DataResult.success(ops.createMap(out));
			}

			public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(m -> map.decode(ops, m));
			}
		};
	}
}
