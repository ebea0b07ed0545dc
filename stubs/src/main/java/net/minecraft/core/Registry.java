// Stand-in for Minecraft's Registry: ids to values in registration order, with tags.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;

public class Registry<T> implements Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public <V extends T> V register(Identifier id, V value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.identifier());
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
		byId.put(id, holder);
		byValue.put(value, holder);
		return value;
	}

	public Optional<Holder.Reference<T>> get(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Optional<T> getOptional(Identifier id) {
		return get(id).map(Holder::value);
	}

	public T getValue(Identifier id) {
		return getOptional(id).orElse(null);
	}

	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key().identifier();
	}

	public boolean containsKey(Identifier id) {
		return byId.containsKey(id);
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder != null ? holder : Holder.direct(value);
	}

	public Stream<T> stream() {
		return byId.values().stream().map(Holder::value);
	}

	public java.util.Iterator<T> iterator() {
		return stream().iterator();
	}

	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
		return tags.getOrDefault(tag, List.of());
	}

	/**
	 * A holder left out when a tag is bound again keeps it in its own set, so is() stays true;
	 * Minecraft resets every holder's tags on each bind.
	 */
	public void bindTag(TagKey<T> tag, List<Identifier> members) {
		List<Holder<T>> holders = new ArrayList<>();
		for (Identifier id : members) {
			Holder.Reference<T> holder = byId.get(id);
			if (holder != null && !holders.contains(holder)) {
				holders.add(holder);
				holder.tags.add(tag);
			}
		}
		tags.put(tag, holders);
	}
}
