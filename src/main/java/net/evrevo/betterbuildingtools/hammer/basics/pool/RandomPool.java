package net.evrevo.betterbuildingtools.hammer.basics.pool;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

/**
 * A bag of entries to draw from at random. Drawing does not remove the entry, so an entry added
 * twice is twice as likely.
 */
public class RandomPool<T> {
    private final RandomSource random;
    private final List<T> entries = new ArrayList<>();

    public RandomPool(RandomSource random) {
        this.random = random;
    }

    public void add(T entry) {
        this.entries.add(entry);
    }

    /**
     * Removes every copy of the entry.
     */
    public void remove(T entry) {
        this.entries.removeIf(entry::equals);
    }

    /**
     * @return A random entry, or null when nothing was added.
     */
    @Nullable
    public T draw() {
        if (this.entries.isEmpty()) return null;
        return this.entries.get(this.random.nextInt(this.entries.size()));
    }
}
