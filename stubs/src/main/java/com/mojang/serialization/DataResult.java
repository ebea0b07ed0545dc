// Stand-in for Mojang's DataResult: a value or an error message.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public final class DataResult<R> {
	private final R value;
	private final String error;

	private DataResult(R value, String error) {
		this.value = value;
		this.error = error;
	}

	public static <R> DataResult<R> success(R value) {
		return new DataResult<>(value, null);
	}

	/**
	 * Calls the supplier at once; DFU keeps it and calls it only when the message is read.
	 */
	public static <R> DataResult<R> error(Supplier<String> message) {
		return new DataResult<>(null, message.get());
	}

	public Optional<R> result() {
		return error == null ? Optional.ofNullable(value) : Optional.empty();
	}

	public Optional<String> errorMessage() {
		return Optional.ofNullable(error);
	}

	public boolean isSuccess() {
		return error == null;
	}

	public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
		return error == null ? success(f.apply(value)) : new DataResult<>(null, error);
	}

	public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> f) {
		return error == null ? f.apply(value) : new DataResult<>(null, error);
	}

	public R getOrThrow() {
		if (error != null) throw new IllegalStateException(error);
		return value;
	}
}
