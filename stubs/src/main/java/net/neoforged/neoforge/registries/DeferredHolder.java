// Stand-in for NeoForge's DeferredHolder: a value registered later, read after registration.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceKey<? extends Registry<R>> registryKey;
	private final Identifier id;
	T value;

	protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
		this.registryKey = registryKey;
		this.id = id;
	}

	public T get() {
		if (value == null) throw new NullPointerException("Registry object not present: " + id);
		return value;
	}

	public R value() {
		return get();
	}

	/**
	 * Always false in this stub, unlike NeoForge, which checks the tags bound to the entry.
	 */
	public boolean is(TagKey<R> tag) {
		return false;
	}

	public Identifier getId() {
		return id;
	}

	public ResourceKey<R> getKey() {
		return ResourceKey.create(registryKey, id);
	}
}
