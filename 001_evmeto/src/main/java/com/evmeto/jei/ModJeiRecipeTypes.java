/*
 * Builds one JEI recipe type per ApplianceType when the class loads, with the id
 * "fidworkblock:<name>_cooking". forAppliance hands these out, so every caller asking for the same
 * appliance gets the same instance.
 */
package com.evmeto.jei;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;

import java.util.HashMap;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * 每种器具对应的 JEI 配方类型
 */
public final class ModJeiRecipeTypes {
    private static final Map<ApplianceType, RecipeType<RecipeHolder<CookingRecipe>>> TYPES = new HashMap<>();

    static {
        for (ApplianceType app : ApplianceType.values()) {
            // The double cast is needed because RecipeHolder.class cannot be written with its
            // generic argument.
            TYPES.put(app, RecipeType.create("fidworkblock", app.getName() + "_cooking",
                    (Class<RecipeHolder<CookingRecipe>>) (Class<?>) RecipeHolder.class));
        }
    }

    public static RecipeType<RecipeHolder<CookingRecipe>> forAppliance(ApplianceType app) {
        return TYPES.get(app);
    }

    private ModJeiRecipeTypes() {}
}
