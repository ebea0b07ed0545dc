package net.evrevo.betterbuildingtools.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable contents of a bag: an ordered list of distinct item entries
 * plus a selected index, which always wraps into range.
 */
public record BagContents(List<Entry> entries, int selected) {

	public record Entry(Holder<Item> item, int count) {
		public static final Codec<Entry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				Item.CODEC.fieldOf("id").forGetter(Entry::item),
				ExtraCodecs.POSITIVE_INT.fieldOf("count").forGetter(Entry::count)
		).apply(instance, Entry::new));

		public static final StreamCodec<RegistryFriendlyByteBuf, Entry> STREAM_CODEC =
				StreamCodec.composite(
						Item.STREAM_CODEC, Entry::item,
						ByteBufCodecs.VAR_INT, Entry::count,
						Entry::new
				);

		/** @return a stack of this entry's item with the given (arbitrary) count. */
		public ItemStack toStack(int count) {
			return new ItemStack(this.item, count);
		}
	}

	public static final BagContents EMPTY = new BagContents(List.of(), 0);

	/**
	 * Both fields are optional in saved data: missing entries decode as empty and a missing
	 * selected decodes as 0. Counts must be positive to decode.
	 */
	public static final Codec<BagContents> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Entry.CODEC.listOf().optionalFieldOf("entries", List.of()).forGetter(BagContents::entries),
			Codec.INT.optionalFieldOf("selected", 0).forGetter(BagContents::selected)
	).apply(instance, BagContents::new));

	public static final StreamCodec<RegistryFriendlyByteBuf, BagContents> STREAM_CODEC =
			StreamCodec.composite(
					Entry.STREAM_CODEC.apply(ByteBufCodecs.list()), BagContents::entries,
					ByteBufCodecs.VAR_INT, BagContents::selected,
					BagContents::new
			);

	/**
	 * Wraps the index into range on every construction, so callers may pass any int. With 3
	 * entries, -1 becomes 2 and 5 becomes 2; with no entries it is always 0.
	 */
	public BagContents {
		// Takes an immutable copy, so later edits to the caller's list cannot reach this record.
		// Null elements are rejected here.
		entries = List.copyOf(entries);
		selected = entries.isEmpty() ? 0 : Math.floorMod(selected, entries.size());
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	public int size() {
		return entries.size();
	}

	public int totalCount() {
		return entries.stream().mapToInt(Entry::count).sum();
	}

	/** @return the selected entry, or null when empty. */
	@Nullable
	public Entry selectedEntry() {
		// No bounds check is needed because the constructor keeps selected within range whenever
		// entries is non-empty.
		return entries.isEmpty() ? null : entries.get(selected);
	}

	/** @return the index of the given item, or -1 if absent. */
	public int indexOf(Item item) {
		for (int i = 0; i < entries.size(); i++) {
			// Compares the item values by identity, so two different Holder instances for the same
			// item still match.
			if (entries.get(i).item().value() == item) return i;
		}
		return -1;
	}

	/** @return the count stored for the given item (0 if absent). */
	public int countOf(Item item) {
		int index = indexOf(item);
		return index < 0 ? 0 : entries.get(index).count();
	}

	/** @return a copy with the given amount added (merging into an existing entry). */
	public BagContents withAdded(Holder<Item> item, int amount) {
		List<Entry> list = new ArrayList<>(entries);
		// Merging into an existing entry keeps the items distinct. A new item is appended at the
		// end, so existing indices and the current selection do not move.
		int index = indexOf(item.value());
		if (index < 0) {
			list.add(new Entry(item, amount));
		} else {
			list.set(index, new Entry(item, list.get(index).count() + amount));
		}
		return new BagContents(list, selected);
	}

	/**
	 * @return a copy with the given amount removed from the entry at {@code index};
	 * drops the entry once its count reaches 0 and shifts {@code selected} down if it lay after it.
	 */
	public BagContents withRemoved(int index, int amount) {
		// An out-of-range index leaves the contents unchanged.
		if (index < 0 || index >= entries.size()) return this;
		List<Entry> list = new ArrayList<>(entries);
		Entry entry = list.get(index);
		int remaining = entry.count() - amount;
		int newSelected = selected;
		// Removing more than is stored simply drops the entry; the count never goes negative.
		if (remaining > 0) {
			list.set(index, new Entry(entry.item(), remaining));
		} else {
			list.remove(index);
			// Shifting the index down keeps the same entry selected. If the selected entry itself
			// is dropped, the next one becomes selected; when it was the last entry, selection
			// wraps. For example, with 3 entries and index 2 selected, removing it wraps selection
			// to 0.
			if (index < selected) newSelected--;
		}
		return new BagContents(list, newSelected);
	}

	public BagContents withSelected(int index) {
		return new BagContents(entries, index);
	}

	/**
	 * Wraps through the constructor: with 4 entries, selected 0 and delta -1 give 3.
	 */
	public BagContents cycled(int delta) {
		return new BagContents(entries, selected + delta);
	}
}
