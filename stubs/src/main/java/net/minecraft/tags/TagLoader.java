// Stand-in for Minecraft 1.21.1: the tags read from data (data/<ns>/tags/<registry>/<path>.json), by registry and id.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds all tags in one static map; the game's TagLoader is an instance built per reload.
 */
public final class TagLoader {
    private static final Map<String, Map<ResourceLocation, Set<String>>> TAGS = new HashMap<>();

    private TagLoader() {}

    public static void clear() { TAGS.clear(); }

    /** Adds the values of one tag file ("values": ids or "#tag" references; "replace" drops what earlier packs gave). */
    public static void add(String registry, ResourceLocation tag, JsonObject json) {
        Map<ResourceLocation, Set<String>> byTag = TAGS.computeIfAbsent(registry, k -> new HashMap<>());
        Set<String> values = byTag.computeIfAbsent(tag, k -> new LinkedHashSet<>());
        if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
        for (JsonElement e : json.getAsJsonArray("values")) {
            String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
            values.add(v.startsWith("#") ? "#" + ResourceLocation.parse(v.substring(1)) : ResourceLocation.parse(v).toString());
        }
    }

    public static boolean contains(TagKey<?> tag, ResourceLocation id) {
        return contains(tag.registry().location().getPath(), tag.location(), id, 0);
    }

    private static boolean contains(String registry, ResourceLocation tag, ResourceLocation id, int depth) {
        Set<String> values = TAGS.getOrDefault(registry, Map.of()).get(tag);
        // Loops or chains over 16 deep end as no match; the game resolves references at load.
        if (values == null || depth > 16) return false;
        if (values.contains(id.toString())) return true;
        for (String v : values) {
            if (v.startsWith("#") && contains(registry, ResourceLocation.parse(v.substring(1)), id, depth + 1)) return true;
        }
        return false;
    }
}
