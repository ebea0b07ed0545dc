// Stand-in for Minecraft's Holder: a registered value with its id and tags.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public interface Holder<T> {
	T value();

	boolean is(TagKey<T> tag);

	static <T> Holder<T> direct(T value) {
		return new Reference<>(null, value);
	}

	final class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;
		/**
		 * Empty until bound, so is() gives false; Minecraft throws while tags are unbound.
		 */
		final Set<TagKey<T>> tags = new HashSet<>();

		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() {
			return key;
		}

		public T value() {
			return value;
		}

		public boolean is(TagKey<T> tag) {
			return tags.contains(tag);
		}

		@Override
		public String toString() {
			return "Reference{" + (key == null ? value : key.identifier()) + "}";
		}
	}
}
