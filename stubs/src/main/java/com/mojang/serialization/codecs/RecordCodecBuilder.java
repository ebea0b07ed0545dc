// Stand-in for Mojang's RecordCodecBuilder: builds a record codec from named fields and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

public final class RecordCodecBuilder<O, F> {
	final MapCodec<F> field;
	final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Built<O>> builder) {
		return builder.apply(new Instance<>()).map.codec();
	}

	public record Built<O>(MapCodec<O> map) {}

	/**
	 * Only groups of one or two fields here; DFU's builder takes up to sixteen.
	 */
	public static final class Instance<O> {
		public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> a) {
			return new P1<>(a);
		}

		public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
			return new P2<>(a, b);
		}
	}

	public record P1<O, F1>(RecordCodecBuilder<O, F1> a) {
		public Built<O> apply(Instance<O> instance, Function<F1, O> ctor) {
			return build(new RecordCodecBuilder<?, ?>[]{a}, v -> ctor.apply(cast(v[0])));
		}
	}

	public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) {
		public Built<O> apply(Instance<O> instance, BiFunction<F1, F2, O> ctor) {
			return build(new RecordCodecBuilder<?, ?>[]{a, b}, v -> ctor.apply(cast(v[0]), cast(v[1])));
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T cast(Object o) {
		return (T) o;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	static <O> Built<O> build(RecordCodecBuilder<?, ?>[] fields, Function<Object[], O> ctor) {
		return new Built<>(new MapCodec<O>() {
			public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
				Object[] values = new Object[fields.length];
				for (int i = 0; i < fields.length; i++) {
					DataResult<?> r = fields[i].field.decode(ops, input);
					if (!r.isSuccess()) return DataResult.error(() -> r.errorMessage().orElse(""));
					values[i] = r.getOrThrow();
				}
				return DataResult.success(ctor.apply(values));
			}

			public <T> void encode(O value, DynamicOps<T> ops, Map<String, T> out) {
				for (RecordCodecBuilder f : fields) f.field.encode(f.getter.apply(value), ops, out);
			}
		});
	}

}
