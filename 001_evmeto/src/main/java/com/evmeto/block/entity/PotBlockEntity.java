/*
 * Runs the pot appliance: slots 0–5 hold ingredients and slot 6 holds a container, and the cooking
 * base class drives the work through findMatchingRecipe and then cookRecipe. Matching first tries
 * this mod's cooking recipes, then falls back to farmersdelight:cooking recipes. For those, cook
 * time, experience and output container are read through reflection, and the result is wrapped as
 * a CookingRecipe under the same id. The farmersdelight recipe type is looked up once and cached
 * in static fields that every pot shares. Matching runs only on the server; on the client it
 * yields null.
 */
package com.evmeto.block.entity;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;
import com.evmeto.screen.CookingMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Pot Block Entity - 鍋
 * 6 個食材槽 + 1 個容器槽。
 *
 * 合成邏輯：
 * 1. 先嘗試用自身 cooking 食譜匹配（僅匹配 pot 或未指定器具的配方）
 * 2. 若比對不到，嘗試使用 FD farmersdelight:cooking 配方
 *    以反射存取配方的烹飪時間、經驗與輸出容器
 *    容器檢查：比對 FD 配方的 outputContainer 與容器槽位
 */
public class PotBlockEntity extends AbstractCookingBlockEntity {

    /**
     * Slots 0 to 5 hold ingredients; matching and consuming both loop over exactly this range.
     */
    private static final int INGREDIENT_SLOTS = 6;
    /**
     * Container slot, right after the ingredient slots; it is compared with a farmersdelight
     * recipe's output container and loses one item when a recipe with a container cooks.
     */
    private static final int CONTAINER_INPUT_SLOT = 6;

    // ---- FD RecipeType 快取 ----
    private static boolean fdChecked = false;
    /**
     * Shared by all pots; null means farmersdelight recipes are never tried.
     */
    private static RecipeType<?> fdCookingType = null;

    public PotBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.POT.get(), pos, blockState, ApplianceType.POT);
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int i, Inventory inv, Player player) {
        // Same menu class as the pressure cooker, given this block entity as its container.
        return new CookingMenu(i, inv, this);
    }

    /**
     * 取得 FD 通用 cooking RecipeType（只查詢一次）。
     */
    @Nullable
    private static RecipeType<?> getFdCookingType() {
        // The flag is set before the lookup, so a missing type or a thrown exception is cached as
        // null and never retried.
        if (!fdChecked) {
            fdChecked = true;
            try {
                ResourceLocation fdType = ResourceLocation.fromNamespaceAndPath("farmersdelight", "cooking");
                RecipeType<?> t = BuiltInRegistries.RECIPE_TYPE.get(fdType);
                if (t != null) {
                    fdCookingType = t;
                }
            } catch (Exception e) {
                // FD 不存在，忽略
            }
        }
        return fdCookingType;
    }

    @Override
    @SuppressWarnings("unchecked")
    @Nullable
    protected RecipeHolder<CookingRecipe> findMatchingRecipe() {
        // Recipe manager lookups need a ServerLevel, so the client and a detached entity return
        // null before any cast.
        if (level == null || level.isClientSide) return null;

        List<ItemStack> ingredientItems = new ArrayList<>();
        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            ingredientItems.add(getStackInSlot(i));
        }
        CookingRecipeInput input = new CookingRecipeInput(ingredientItems);
        if (input.isEmpty()) return null;

        // 1. 優先嘗試自身 cooking 配方
        List<RecipeHolder<CookingRecipe>> ownRecipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> holder : ownRecipes) {
            CookingRecipe recipe = holder.value();
            // A recipe with no appliance applies to every appliance; one that names another
            // appliance, such as squeezingmachine, is skipped here.
            if (!recipe.getAppliance().isEmpty() && !recipe.getAppliance().equals("pot")) continue;
            // The first match in recipe-manager order that canCook also accepts wins; a match that
            // canCook rejects lets the search go on to later recipes and then to farmersdelight.
            if (recipe.matches(input, level) && canCook(recipe)) {
                return holder;
            }
        }

        // 2. 若比對不到，嘗試 FD farmersdelight:cooking 配方
        return findFdRecipe(ingredientItems);
    }

    /**
     * 嘗試用 FD 配方匹配，回傳轉換後的 RecipeHolder<CookingRecipe>。
     */
    @Nullable
    @SuppressWarnings("unchecked")
    private RecipeHolder<CookingRecipe> findFdRecipe(List<ItemStack> ingredientItems) {
        RecipeType<?> fdType = getFdCookingType();
        // Without the farmersdelight type, only this mod's own recipes can ever match.
        if (fdType == null) return null;

        // 過濾空食材
        List<ItemStack> nonEmpty = new ArrayList<>();
        // Empty slots are dropped and copies are kept, so matching never changes inventory stacks;
        // each non-empty slot counts as one input whatever its size, e.g. 3 carrots in one slot
        // are one input.
        for (ItemStack s : ingredientItems) {
            if (!s.isEmpty()) nonEmpty.add(s.copy());
        }
        if (nonEmpty.isEmpty()) return null;

        // 取得 FD 配方列表（raw types 避免泛型問題）
        List<RecipeHolder<?>> fdRecipes;
        try {
            // The raw cast lets the untyped cached type pass to getAllRecipesFor; any failure here
            // means no fallback recipe.
            fdRecipes = ((ServerLevel) level).getRecipeManager().getAllRecipesFor((RecipeType) fdType);
        } catch (Exception e) {
            return null;
        }

        for (RecipeHolder<?> holder : fdRecipes) {
            Recipe<?> recipe = holder.value();
            try {
                // --- 食材比對（手動逐一比對食材與輸入） ---
                if (!manualMatchIngredients(recipe, nonEmpty)) continue;

                // --- 容器比對（處理 FD 的 outputContainer） ---
                ItemStack fdContainer = getFdOutputContainer(recipe);
                // A recipe with no output container ignores slot 6; one that names a container
                // needs slot 6 to hold that same item, compared by item only.
                if (!fdContainer.isEmpty()) {
                    ItemStack ourContainer = getStackInSlot(CONTAINER_INPUT_SLOT);
                    if (ourContainer.isEmpty() || !ItemStack.isSameItem(ourContainer, fdContainer)) {
                        continue; // 容器不匹配
                    }
                }

                // --- 建構轉換後的 CookingRecipe ---
                ItemStack fdResult = recipe.getResultItem(level.registryAccess());
                // getMethod finds only public methods; when getCookTime is absent or fails, the
                // 200-tick default stays, and experience likewise stays at 0.
                int fdCookTime = 200; // 預設值
                try {
                    Method getCookTime = recipe.getClass().getMethod("getCookTime");
                    fdCookTime = (int) getCookTime.invoke(recipe);
                } catch (Exception ignored) {}
                float fdExp = 0.0f;
                try {
                    Method getExp = recipe.getClass().getMethod("getExperience");
                    fdExp = (float) getExp.invoke(recipe);
                } catch (Exception ignored) {}

                // Wrapping it as a pot recipe with the farmersdelight ingredients lets cookRecipe
                // consume it through the same path as this mod's own recipes.
                CookingRecipe wrapped = new CookingRecipe(
                        "pot",
                        recipe.getIngredients(),
                        fdResult,
                        fdContainer.isEmpty() ? Optional.empty() : Optional.of(fdContainer),
                        fdCookTime,
                        fdExp,
                        1
                );

                // 用 CookingRecipe 當 value type 包裝
                return new RecipeHolder<>(holder.id(), wrapped);

            } catch (Exception e) {
                // 跳過無法處理的配方
            }
        }
        return null;
    }

    /**
     * 手動比對 FD 配方的食材是否與輸入完全吻合。
     * 規則：1) 輸入物品數量必須等於配方食材數量；2) 每個輸入物品必須被恰好一個食材匹配。
     */
    private boolean manualMatchIngredients(Recipe<?> recipe, List<ItemStack> inputs) {
        List<Ingredient> ingredients = recipe.getIngredients();
        // A recipe without ingredients never matches.
        if (ingredients.isEmpty()) return false;
        // A count mismatch fails fast: two inputs against three ingredients can never pair each
        // input with exactly one ingredient.
        if (inputs.size() != ingredients.size()) return false;

        // 複製食材列表以供移除
        List<Ingredient> remaining = new ArrayList<>(ingredients);
        // Ordered first, so that a broad ingredient does not take the input only a narrow one
        // accepts.
        CookingRecipe.orderIngredients(inputs, remaining, 0);
        // Greedy pairing: each input takes the first remaining ingredient that accepts it, and
        // that ingredient is removed so it serves no second input. Example: with inputs [onion,
        // carrot] and ingredients [carrot, onion], onion removes index 1, carrot removes index 0,
        // remaining ends empty and the result is true.
        for (ItemStack stack : inputs) {
            boolean matched = false;
            for (int j = 0; j < remaining.size(); j++) {
                if (remaining.get(j).test(stack)) {
                    remaining.remove(j);
                    matched = true;
                    break;
                }
            }
            if (!matched) return false;
        }
        return remaining.isEmpty();
    }

    /**
     * 透過反射取得 FD 配方的 outputContainer（若有）。
     */
    private ItemStack getFdOutputContainer(Recipe<?> recipe) {
        // Any failure, such as no public getOutputContainer, a throwing call or a non-ItemStack
        // result, yields EMPTY, which the caller treats as needing no container.
        try {
            Method m = recipe.getClass().getMethod("getOutputContainer");
            return (ItemStack) m.invoke(recipe);
        } catch (Exception e) {
            // 沒有 outputContainer
            return ItemStack.EMPTY;
        }
    }

    /**
     * 根據配方消耗食材 + 容器，產出成品到輸出槽。
     * 同時處理自身配方和 FD 配方的消耗邏輯。
     */
    @Override
    protected void cookRecipe(CookingRecipe recipe) {
        // 消耗食材（使用 Ingredient.test() 比對，而非 item == item）
        List<Ingredient> remaining = new ArrayList<>(recipe.getIngredients());
        // Ordered as the match paired them, each occupied slot gives up at most one item, and each
        // ingredient consumes at most one slot.
        CookingRecipe.orderIngredients(getItems().subList(0, INGREDIENT_SLOTS).stream()
                .filter(s -> !s.isEmpty()).toList(), remaining, 0);
        // Slots are scanned 0 to 5, and each non-empty slot loses one item to the first remaining
        // ingredient it passes; that ingredient is then removed so it cannot take a second slot.
        // Example: two wheat ingredients and a single slot of 5 wheat consume 1 wheat, because
        // each slot shrinks at most once.
        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            ItemStack s = getStackInSlot(i);
            if (!s.isEmpty()) {
                for (int j = 0; j < remaining.size(); j++) {
                    if (remaining.get(j).test(s)) {
                        s.shrink(1);
                        remaining.remove(j);
                        break;
                    }
                }
            }
        }
        // 消耗容器
        if (recipe.getContainer().isPresent() && !recipe.getContainer().get().isEmpty()) {
            // Only a recipe with a present, non-empty container takes one item from slot 6; an
            // empty slot is left as it is.
            ItemStack containerSlot = getStackInSlot(CONTAINER_INPUT_SLOT);
            if (!containerSlot.isEmpty()) {
                containerSlot.shrink(1);
            }
        }

        // Copied so that later growth of the output stack never changes the recipe's own result
        // stack.
        ItemStack result = recipe.getResult().copy();
        ItemStack outSlot = getStackInSlot(ApplianceType.POT.getOutputSlot());
        // An empty output slot receives the copy; otherwise the existing stack grows by the result
        // count.
        if (outSlot.isEmpty()) {
            setStackInSlot(ApplianceType.POT.getOutputSlot(), result);
        } else {
            outSlot.grow(result.getCount());
        }

        // 產生經驗球
        if (recipe.getExperience() > 0 && level != null && !level.isClientSide) {
            // Experience is awarded only on the server and only for a positive amount.
            awardExperience(recipe.getExperience());
        }
    }
}
