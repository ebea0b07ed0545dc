package net.evrevo.betterbuildingtools.gradient.history;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.evrevo.betterbuildingtools.hammer.BuildingHammer;

/** Persistent store of recently-used gradient block lists, most recent first,
 *  up to MAX_ENTRIES. Identical lists are deduped. */
public class GradientHistory {

    public static final int MAX_ENTRIES = 10;

    private static final String FNAME = "betterbuildingtools-gradient-history.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Index 0 is the most recent entry. It is filled from the file on first access.
     */
    private static final Deque<SavedGradient> entries = new ArrayDeque<>();
    private static boolean loaded = false;

    public static List<SavedGradient> getEntries() {
        load();
        // Returns a snapshot, so callers cannot alter the stored history.
        return List.copyOf(entries);
    }

    /** Appends a list of gradients (most-recent first) to history. Iterates in reverse so
     *  that the first entry in the list ends up at index 0 (most recent). Dedupes by
     *  identical block list, then keeps only the newest MAX_ENTRIES. */
    public static void addAll(List<SavedGradient> gradients) {
        load();
        for (int i = gradients.size() - 1; i >= 0; i--) {
            SavedGradient gradient = gradients.get(i);
            // Only the block list counts, so an entry differing just in axis or build size still
            // replaces the older one.
            entries.removeIf(e -> e.blocks().equals(gradient.blocks()));
            entries.addFirst(gradient);
        }
        while (entries.size() > MAX_ENTRIES) entries.removeLast();
        save();
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve(FNAME);
    }

    private static void load() {
        if (loaded) return;
        // Set before reading, so a bad file is tried once. The history keeps what was read, and
        // the next save overwrites the file.
        loaded = true;

        Path f = file();
        if (!Files.isRegularFile(f)) return;

        try {
            JsonElement root = JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8));
            if (!root.isJsonArray()) return;
            for (JsonElement e : root.getAsJsonArray()) {
                if (entries.size() >= MAX_ENTRIES) break;
                SavedGradient gradient = SavedGradient.fromJson(e);
                if (gradient != null) entries.addLast(gradient);
            }
        } catch (IOException | RuntimeException e) {
            BuildingHammer.LOGGER.warn("Could not read gradient history from {}", f, e);
        }
    }

    private static void save() {
        JsonArray arr = new JsonArray();
        entries.forEach(entry -> arr.add(entry.toJson()));
        try {
            // The whole file is rewritten from memory on every change.
            Files.writeString(file(), GSON.toJson(arr), StandardCharsets.UTF_8);
        } catch (IOException e) {
            BuildingHammer.LOGGER.warn("Could not save gradient history", e);
        }
    }
}
