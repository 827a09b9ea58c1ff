// Stand-in for NeoForge 21.1: the registered geometry loaders, and baking an item model JSON that names one.
package net.neoforged.neoforge.client.model.geometry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.resources.ResourceLocation;

public final class GeometryLoaderManager {
    /** Stand-in only: readable, filled by ModelEvent.RegisterGeometryLoaders. */
    public static final Map<ResourceLocation, IGeometryLoader<?>> LOADERS = new LinkedHashMap<>();
    private static final Gson GSON = new Gson();
    /**
     * Plain Gson with no Minecraft type adapters, unlike the game's model reader.
     */
    private static final JsonDeserializationContext DESERIALIZATION_CONTEXT = new JsonDeserializationContext() {
        @Override
        public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return GSON.fromJson(json, typeOfT);
        }
    };

    private GeometryLoaderManager() {
    }

    /** Reads assets/&lt;ns&gt;/models/item/&lt;path&gt;.json from the classpath and bakes it with bake(). */
    public static BakedModel bakeItemModel(ResourceLocation itemModel) throws IOException {
        String path = "assets/" + itemModel.getNamespace() + "/models/item/" + itemModel.getPath() + ".json";
        InputStream in = GeometryLoaderManager.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IOException("No model at " + path);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return bake(itemModel.getNamespace() + ":item/" + itemModel.getPath(), JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /**
     * The loader named by the JSON's "loader" reads the geometry, which is baked with the JSON's
     * "textures" (a "#name" value refers to another entry; a missing one is minecraft:missingno),
     * a sprite per texture id, no rotation and no overrides.
     */
    public static BakedModel bake(String modelName, JsonObject json) {
        if (!json.has("loader")) {
            throw new JsonParseException("Model " + modelName + " names no loader");
        }
        ResourceLocation loaderId = ResourceLocation.parse(json.get("loader").getAsString());
        IGeometryLoader<?> loader = LOADERS.get(loaderId);
        if (loader == null) {
            throw new JsonParseException("Unknown loader: " + loaderId);
        }
        IUnbakedGeometry<?> geometry = loader.read(json, DESERIALIZATION_CONTEXT);
        // Only this file's textures count; no "parent" is followed, unlike vanilla model loading.
        JsonObject textures = json.has("textures") ? json.getAsJsonObject("textures") : new JsonObject();
        IGeometryBakingContext context = new IGeometryBakingContext() {
            @Override
            public String getModelName() {
                return modelName;
            }

            @Override
            public Material getMaterial(String name) {
                String key = name.startsWith("#") ? name.substring(1) : name;
                if (!textures.has(key)) {
                    return new Material(UnbakedGeometryHelper.BLOCK_ATLAS, ResourceLocation.fromNamespaceAndPath("minecraft", "missingno"));
                }
                String value = textures.get(key).getAsString();
                return value.startsWith("#") ? this.getMaterial(value) : new Material(UnbakedGeometryHelper.BLOCK_ATLAS, ResourceLocation.parse(value));
            }

            @Override
            public ItemTransforms getTransforms() {
                // Ignores the JSON's "display" block, which the game reads.
                return ItemTransforms.NO_TRANSFORMS;
            }
        };
        // Each material gets a new sprite, not one from a stitched atlas, and the baker and model
        // state do nothing.
        return geometry.bake(context, new ModelBaker() {
        }, material -> new TextureAtlasSprite(material.atlasLocation(), material.texture()), new ModelState() {
        }, ItemOverrides.EMPTY);
    }
}
