package net.evrevo.betterbuildingtools.gradient.history;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/** A single entry of the recent-gradient history: its block ids, axis and build size. */
public record SavedGradient(List<Identifier> blocks, String axis, int buildSize) {

    public SavedGradient {
        // The immutable copy keeps equals-based deduplication stable. List.copyOf throws on a null
        // list or null ids.
        blocks = List.copyOf(blocks);
    }

    /** Resolves block ids to item stacks; unknown ids and blocks without an item are dropped. */
    public List<ItemStack> toItemStacks() {
        List<ItemStack> stacks = new ArrayList<>();
        for (Identifier id : blocks) {
            BuiltInRegistries.BLOCK.getOptional(id)
                    .map(Block::asItem)
                    .filter(item -> item != Items.AIR)
                    .ifPresent(item -> stacks.add(new ItemStack(item)));
        }
        return stacks;
    }

    /**
     * Writes the keys fromJson reads: "blocks" as id strings, plus "axis" and "buildSize".
     */
    JsonObject toJson() {
        JsonObject obj = new JsonObject();
        JsonArray arr = new JsonArray();
        blocks.forEach(id -> arr.add(id.toString()));
        obj.add("blocks", arr);
        obj.addProperty("axis", axis);
        obj.addProperty("buildSize", buildSize);
        return obj;
    }

    /** Returns null for entries that aren't objects, lack a block array, or have no parseable block ids. */
    @Nullable
    static SavedGradient fromJson(JsonElement element) {
        if (!element.isJsonObject()) return null;
        JsonObject obj = element.getAsJsonObject();
        if (!obj.has("blocks") || !obj.get("blocks").isJsonArray()) return null;

        List<Identifier> blocks = new ArrayList<>();
        for (JsonElement e : obj.getAsJsonArray("blocks")) {
            // tryParse returns null for malformed ids, which are skipped. A non-primitive element
            // makes getAsString throw instead.
            Identifier id = Identifier.tryParse(e.getAsString());
            if (id != null) blocks.add(id);
        }
        if (blocks.isEmpty()) return null;

        // A missing axis or build size falls back to "Y" and 16, so an entry holding only a block
        // list still loads.
        String axis = obj.has("axis") ? obj.get("axis").getAsString() : "Y";
        int buildSize = obj.has("buildSize") ? obj.get("buildSize").getAsInt() : 16;
        return new SavedGradient(blocks, axis, buildSize);
    }
}
