// Stand-in for Minecraft 1.21.1: the loaded recipes (data/<ns>/recipe/<path>.json), by type and id.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import org.slf4j.Logger;

public class RecipeManager implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<ResourceLocation, RecipeHolder<?>> byName = new LinkedHashMap<>();
    /** The files of the last load that failed to parse, with the reason. */
    public final Map<ResourceLocation, String> skipped = new LinkedHashMap<>();

    @Override
    public void reload(ResourceManager manager, ProfilerFiller profiler) {
        byName.clear();
        skipped.clear();
        for (Map.Entry<ResourceLocation, Resource> e : manager.listResources("recipe", id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = e.getKey().getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(e.getKey().getNamespace(), path.substring("recipe/".length(), path.length() - 5));
            try (var reader = new InputStreamReader(e.getValue().open(), StandardCharsets.UTF_8)) {
                byName.put(id, new RecipeHolder<>(id, fromJson(JsonParser.parseReader(reader))));
            } catch (Exception ex) {
                skipped.put(id, ex.getMessage());
                LOGGER.error("Parsing error loading recipe {}: {}", id, ex.getMessage());
            }
        }
        LOGGER.info("Loaded {} recipes", byName.size());
    }

    /** Reads one recipe: its "type" names the serializer, whose codec reads the rest. */
    public static Recipe<?> fromJson(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        if (!obj.has("type")) throw new IllegalArgumentException("Missing field \"type\"");
        ResourceLocation type = ResourceLocation.parse(obj.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
        if (serializer == null) throw new IllegalArgumentException("Unknown recipe serializer " + type);
        JsonObject rest = obj.deepCopy();
        rest.remove("type");
        // NeoForge's recipe load conditions are not checked in this stub, whereas NeoForge skips a
        // recipe whose conditions fail.
        return serializer.codec().codec().parse(JsonOps.INSTANCE, rest).getOrThrow(IllegalArgumentException::new);
    }

    public void replaceRecipes(Collection<RecipeHolder<?>> recipes) {
        byName.clear();
        for (RecipeHolder<?> h : recipes) byName.put(h.id(), h);
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> list = new ArrayList<>();
        for (RecipeHolder<?> h : byName.values()) if (h.value().getType() == type) list.add((RecipeHolder<T>) h);
        return list;
    }

    public Collection<RecipeHolder<?>> getRecipes() { return byName.values(); }
}
