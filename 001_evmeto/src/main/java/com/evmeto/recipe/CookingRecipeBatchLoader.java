/*
 * Loads cooking recipes from one JSON array file per appliance during a resource reload and keeps
 * them in a static map for lookup. prepare walks every ApplianceType, reads
 * fidworkblock:cooking_recipes/<name>.json if it exists, parses each element into a CookingRecipe
 * wrapped with a generated id, and returns the lists; apply then swaps them into RECIPES.
 * getRecipes and getAllRecipes read that map, so they return nothing until a reload has been
 * applied.
 */
package com.evmeto.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.slf4j.Logger;

/**
 * 批量配方加载器，从 JSON 文件加载烹饪配方。
 *
 * <p>JSON 文件格式（数组）：
 * <pre>{@code
 * [
 *   {
 *     "ingredients": [
 *       {"item": "minecraft:beef"},
 *       {"item": "minecraft:potato"},
 *       {"item": "minecraft:carrot"},
 *       {"item": "minecraft:bowl"}
 *     ],
 *     "result": {"id": "minecraft:beef_stew", "count": 1},
 *     "container": {"id": "minecraft:bowl"},
 *     "cookingTime": 200,
 *     "experience": 0.0,
 *     "minHeat": 0
 *   },
 *   ...
 * ]
 * }</pre>
 *
 * <p>资源路径：fidworkblock:cooking_recipes/{appliance}.json
 * 例如：fidworkblock:cooking_recipes/teapot.json
 */
public class CookingRecipeBatchLoader extends SimplePreparableReloadListener<Map<ApplianceType, List<RecipeHolder<CookingRecipe>>>> {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Holds only appliances whose file yielded at least one recipe, and is replaced as a whole on
     * each reload.
     */
    private static final Map<ApplianceType, List<RecipeHolder<CookingRecipe>>> RECIPES = new ConcurrentHashMap<>();

    @Override
    protected Map<ApplianceType, List<RecipeHolder<CookingRecipe>>> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ApplianceType, List<RecipeHolder<CookingRecipe>>> loaded = new HashMap<>();

        for (ApplianceType appliance : ApplianceType.values()) {
            ResourceLocation fileLoc = ResourceLocation.fromNamespaceAndPath(
                    "fidworkblock",
                    "cooking_recipes/" + appliance.getName() + ".json"
            );

            // 仅在文件存在时读取
            resourceManager.getResource(fileLoc).ifPresent(resource -> {
                try (InputStreamReader reader = new InputStreamReader(resource.open())) {
                    JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
                    List<RecipeHolder<CookingRecipe>> list = new ArrayList<>();

                    // idx counts successfully parsed recipes, not array positions: for elements A,
                    // bad, C the ids are batch/teapot/0 and batch/teapot/1, and the warning for
                    // the bad element reports 1.
                    int idx = 0;
                    for (JsonElement elem : array) {
                        // A failure in one element is logged and skipped, so the rest of the file
                        // still loads.
                        try {
                            JsonObject obj = elem.getAsJsonObject();
                            CookingRecipe recipe = parseRecipe(obj, appliance.getName());
                            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(
                                    "fidworkblock",
                                    "batch/" + appliance.getName() + "/" + idx
                            );
                            list.add(new RecipeHolder<>(id, recipe));
                            idx++;
                        } catch (Exception ex) {
                            LOGGER.warn("\u8df3\u8fc7 {} \u4e2d\u7b2c {} \u4e2a\u914d\u65b9\uff08\u89e3\u6790\u5931\u8d25\uff09: {}", fileLoc, idx, ex.getMessage());
                        }
                    }

                    // An appliance whose file holds no valid recipe is left out, so getRecipes
                    // gives an empty list for it.
                    if (!list.isEmpty()) {
                        loaded.put(appliance, list);
                        LOGGER.info("\u6210\u529f\u52a0\u8f7d {} \u7684 {} \u4e2a\u914d\u65b9", appliance.getName(), list.size());
                    }
                } catch (Exception ex) {
                    // Reached when the file cannot be read or its top level is not a JSON array;
                    // that appliance is then skipped entirely.
                    LOGGER.warn("\u65e0\u6cd5\u8bfb\u53d6\u914d\u65b9\u6587\u4ef6 {}: {}", fileLoc, ex.getMessage());
                }
            });
        }

        return loaded;
    }

    @Override
    protected void apply(Map<ApplianceType, List<RecipeHolder<CookingRecipe>>> data, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Clearing first drops appliances whose file is gone since the last reload.
        RECIPES.clear();
        RECIPES.putAll(data);
    }

    public static List<RecipeHolder<CookingRecipe>> getRecipes(ApplianceType appliance) {
        // Falls back to an immutable empty list for appliances without loaded recipes.
        return RECIPES.getOrDefault(appliance, List.of());
    }

    public static Collection<RecipeHolder<CookingRecipe>> getAllRecipes() {
        // Builds a new list on each call; the order across appliances follows the map's iteration
        // and is not fixed.
        List<RecipeHolder<CookingRecipe>> all = new ArrayList<>();
        for (List<RecipeHolder<CookingRecipe>> list : RECIPES.values()) {
            all.addAll(list);
        }
        return all;
    }

    /**
     * The appliance name comes from the file, not the JSON. A missing ingredients array, or an
     * ingredient or result that fails to parse, throws, and the caller skips that element.
     */
    private static CookingRecipe parseRecipe(JsonObject obj, String applianceName) {
        // 解析原料
        JsonArray arr = obj.getAsJsonArray("ingredients");
        List<Ingredient> ingredients = new ArrayList<>();
        for (JsonElement e : arr) {
            ingredients.add(Ingredient.CODEC_NONEMPTY.parse(JsonOps.INSTANCE, e)
                    .getOrThrow(err -> new IllegalArgumentException("\u539f\u6599\u89e3\u6790\u5931\u8d25: " + err)));
        }

        // 解析输出
        ItemStack result = ItemStack.CODEC.parse(JsonOps.INSTANCE, obj.get("result"))
                .getOrThrow(err -> new IllegalArgumentException("\u8f93\u51fa\u7269\u54c1\u89e3\u6790\u5931\u8d25: " + err));

        // 解析可选字段
        Optional<ItemStack> container = Optional.empty();
        if (obj.has("container")) {
            container = Optional.of(
                    ItemStack.CODEC.parse(JsonOps.INSTANCE, obj.get("container"))
                            .getOrThrow(err -> new IllegalArgumentException("\u5bb9\u5668\u89e3\u6790\u5931\u8d25: " + err))
            );
        }

        // Unlike CookingRecipe.CODEC, which requires cookingTime, this path defaults it to 200
        // ticks; experience and minHeat default to 0 as in the codec.
        int cookingTime = obj.has("cookingTime") ? obj.get("cookingTime").getAsInt() : 200;
        float experience = obj.has("experience") ? obj.get("experience").getAsFloat() : 0;
        int minHeat = obj.has("minHeat") ? obj.get("minHeat").getAsInt() : 0;

        return new CookingRecipe(applianceName, ingredients, result, container, cookingTime, experience, minHeat);
    }
}
