package com.evmeto.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * 厨艺台炖煮配方。
 *
 * <ul>
 *   <li>{@code appliance}：标识该配方所属的炊具（如 {@code "teapot"}），默认空字符串。</li>
 *   <li>{@code ingredients}：原料列表，可含重复。</li>
 *   <li>{@code result}：炖煮完成后输出的产物。</li>
 *   <li>{@code container}：可选的容器（如瓶子、碗）。</li>
 *   <li>{@code cookingTime}：所需烹饪时间（tick）。</li>
 *   <li>{@code experience}：配方完成时给予的额外经验，默认 0。</li>
 *   <li>{@code minHeat}：所需最低火力级别，默认 0。</li>
 * </ul>
 *
 * <p>原料匹配采用<strong>多集合匹配</strong>（multiset）：输入中的每个非空物品
 * 都必须能在 ingredients 列表中找到一个尚未被消耗的 {@code Ingredient} 来匹配。
 */
public class CookingRecipe implements Recipe<CookingRecipeInput> {

    private final String appliance;
    private final List<Ingredient> ingredients;
    private final ItemStack result;
    private final Optional<ItemStack> container;
    private final int cookingTime;
    private final float experience;
    private final int minHeat; // 最低火力级别

    /**
     * Lists and stacks are stored as given, not copied.
     */
    public CookingRecipe(String appliance, List<Ingredient> ingredients, ItemStack result,
                         Optional<ItemStack> container, int cookingTime, float experience, int minHeat) {
        this.appliance = appliance;
        this.ingredients = ingredients;
        this.result = result;
        this.container = container;
        this.cookingTime = cookingTime;
        this.experience = experience;
        this.minHeat = minHeat;
    }

    // ── Codec ────────────────────────────────────────────────────────────────

    public static final MapCodec<CookingRecipe> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.optionalFieldOf("appliance", "").forGetter(CookingRecipe::getAppliance),
            Ingredient.CODEC_NONEMPTY.listOf().fieldOf("ingredients").forGetter(CookingRecipe::getIngredients),
            ItemStack.CODEC.fieldOf("result").forGetter(CookingRecipe::getResult),
            ItemStack.CODEC.optionalFieldOf("container").forGetter(CookingRecipe::getContainer),
            Codec.INT.fieldOf("cookingTime").forGetter(CookingRecipe::getCookingTime),
            Codec.FLOAT.optionalFieldOf("experience", 0f).forGetter(CookingRecipe::getExperience),
            Codec.INT.optionalFieldOf("minHeat", 0).forGetter(CookingRecipe::getMinHeat)
    ).apply(instance, CookingRecipe::new));

    /**
     * Network form reuses the map codec, so it syncs exactly the JSON fields.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CookingRecipe> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC.codec());

    // ── Getters ──────────────────────────────────────────────────────────────

    public String getAppliance() { return appliance; }
    /**
     * Returns a new list on each call, so callers cannot change the recipe's own list.
     */
    @Override
    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> list = NonNullList.create();
        list.addAll(ingredients);
        return list;
    }
    public ItemStack getResult() { return result; }
    public Optional<ItemStack> getContainer() { return container; }
    public int getCookingTime() { return cookingTime; }
    public float getExperience() { return experience; }
    public int getMinHeat() { return minHeat; }

    // ── Recipe interface ─────────────────────────────────────────────────────

    @Override
    public boolean matches(CookingRecipeInput input, Level level) {
        // 提取所有非空物品
        List<ItemStack> inputItems = new ArrayList<>();
        // Empty slots are skipped, so item order and gaps in the input do not matter.
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // Copied so that test() never sees the live inventory stacks.
            if (!stack.isEmpty()) inputItems.add(stack.copy());
        }
        // Quick reject: with fewer non-empty items than ingredients, a full match is impossible.
        if (inputItems.size() < ingredients.size()) return false;

        // 多集合匹配：每个 ingredient 必须找到唯一匹配的物品
        List<Ingredient> remaining = new ArrayList<>(ingredients);
        // Ordered first, so that a broad ingredient listed before a narrow one does not take the
        // item only the narrow one accepts.
        orderIngredients(inputItems, remaining, 0);
        // Every non-empty item must use up one unused ingredient. An extra item fails here, and an
        // unused ingredient fails at the final check. The result is a match only when the counts
        // are equal and each item maps to a different ingredient.
        for (ItemStack stack : inputItems) {
            boolean matched = false;
            for (int i = 0; i < remaining.size(); i++) {
                if (remaining.get(i).test(stack)) {
                    remaining.remove(i);
                    matched = true;
                    break;
                }
            }
            if (!matched) return false;
        }
        return remaining.isEmpty();
    }

    /**
     * Reorders ingredients from position index on so that each stack from index on is accepted by
     * the ingredient at its own position, trying the other ingredients where a first choice would
     * leave a later stack without one. Returns false, with the order unchanged, when no such order
     * exists; taking the first accepting ingredient for each stack in turn then gives each stack a
     * different ingredient whenever that is possible.
     */
    public static boolean orderIngredients(List<ItemStack> stacks, List<Ingredient> ingredients, int index) {
        if (index == stacks.size()) return true;
        for (int i = index; i < ingredients.size(); i++) {
            if (!ingredients.get(i).test(stacks.get(index))) continue;
            Collections.swap(ingredients, index, i);
            if (orderIngredients(stacks, ingredients, index + 1)) return true;
            Collections.swap(ingredients, index, i);
        }
        return false;
    }

    @Override
    public ItemStack assemble(CookingRecipeInput input, HolderLookup.Provider registries) {
        // A copy, so callers that change the output cannot alter the recipe's stored result.
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipeTypes.COOKING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return ModRecipeTypes.COOKING.get();
    }

    @Override
    public boolean isIncomplete() {
        // True when any ingredient matches no item. With a CODEC_NONEMPTY list this mostly happens
        // when a tag resolves to nothing.
        return ingredients.stream().anyMatch(Ingredient::isEmpty);
    }

    @Override
    public ItemStack getToastSymbol() {
        return result;
    }
}
