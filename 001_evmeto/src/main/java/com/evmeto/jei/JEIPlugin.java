package com.evmeto.jei;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.registration.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;

/**
 * JEI plugin that registers one recipe category, catalyst and recipe list per appliance type, plus
 * transfer handlers for the appliances that use the shared cooking menu.
 */
@JeiPlugin
public class JEIPlugin implements IModPlugin {
    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("fidworkblock", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration reg) {
        // Each appliance with its own layout gets a dedicated category; every other appliance
        // falls through to the generic cooking category, which is the only one given the appliance
        // itself.
        IGuiHelper helper = reg.getJeiHelpers().getGuiHelper();
        for (ApplianceType app : ApplianceType.values()) {
            if (app == ApplianceType.CHOPPINGBOARD) {
                // The knife is looked up by id in the item registry, so the chopping board
                // category shows whatever that lookup returns even when the knife item is not
                // registered.
                Ingredient knifeIngredient = Ingredient.of(BuiltInRegistries.ITEM.get(
                        ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "kitchenknife")));
                reg.addRecipeCategories(new ChoppingboardRecipeCategory(helper, getIconBlock(app), knifeIngredient));
            } else if (app == ApplianceType.MORTAR) {
                reg.addRecipeCategories(new MortarRecipeCategory(helper, getIconBlock(app)));
            } else if (app == ApplianceType.SQUEEZINGMACHINE) {
                reg.addRecipeCategories(new SqueezingmachineRecipeCategory(helper, getIconBlock(app)));
            } else if (app == ApplianceType.FRYINGPAN) {
                reg.addRecipeCategories(new FryingpanRecipeCategory(helper, getIconBlock(app)));
            } else if (app == ApplianceType.JAR) {
                reg.addRecipeCategories(new JarRecipeCategory(helper, getIconBlock(app)));
            } else if (app == ApplianceType.TEAPOT) {
                reg.addRecipeCategories(new TeapotRecipeCategory(helper, getIconBlock(app)));
            } else {
                reg.addRecipeCategories(new CookingRecipeCategory(helper, app, getIconBlock(app)));
            }
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration reg) {
        // Reads recipes from the client level, so this must run only once a level is loaded; a
        // null level throws here.
        net.minecraft.world.item.crafting.RecipeManager recipeManager = net.minecraft.client.Minecraft.getInstance().level.getRecipeManager();
        List<net.minecraft.world.item.crafting.RecipeHolder<com.evmeto.recipe.CookingRecipe>> allRecipes =
                recipeManager.getAllRecipesFor(com.evmeto.recipe.ModRecipeTypes.COOKING.get());

        for (ApplianceType app : ApplianceType.values()) {
            mezz.jei.api.recipe.RecipeType<net.minecraft.world.item.crafting.RecipeHolder<com.evmeto.recipe.CookingRecipe>> type = ModJeiRecipeTypes.forAppliance(app);
            // The stream result is copied into an ArrayList because toList() is unmodifiable and
            // the pot branch appends to it.
            List<net.minecraft.world.item.crafting.RecipeHolder<com.evmeto.recipe.CookingRecipe>> filtered =
                    new ArrayList<>(allRecipes.stream()
                            .filter(h -> {
                                // An empty appliance string means the recipe has no appliance
                                // restriction, so it is listed under every appliance, not just
                                // one.
                                String appliance = h.value().getAppliance();
                                return appliance.isEmpty() || appliance.equals(app.getName());
                            })
                            .toList());
            // 锅里额外注入农夫乐事的烹饪食谱
            if (app == ApplianceType.POT) {
                // Foreign cooking recipes are appended after this mod's own pot recipes, so they
                // always appear after them.
                filtered.addAll(collectFdRecipes(recipeManager, "farmersdelight", "cooking"));
            }
            // Appliances with no matching recipes are skipped rather than registered with an empty
            // list.
            if (!filtered.isEmpty()) {
                reg.addRecipes(type, filtered);
            }
        }
    }

    /**
     * Wraps every recipe of the given foreign recipe type as a pot CookingRecipe; returns an empty
     * list if the type is absent or anything fails, so missing compat never breaks registration.
     */
    private List<RecipeHolder<com.evmeto.recipe.CookingRecipe>> collectFdRecipes(
            net.minecraft.world.item.crafting.RecipeManager recipeManager,
            String namespace, String path) {
        List<RecipeHolder<com.evmeto.recipe.CookingRecipe>> result = new ArrayList<>();
        try {
            ResourceLocation fdId = ResourceLocation.fromNamespaceAndPath(namespace, path);
            // Looks the type up by id and casts it raw because its recipe class is only known at
            // runtime.
            net.minecraft.world.item.crafting.RecipeType<?> fdType = BuiltInRegistries.RECIPE_TYPE.get(fdId);
            if (fdType == null) return result;

            List<net.minecraft.world.item.crafting.RecipeHolder<?>> fdRecipes = 
                    recipeManager.getAllRecipesFor((net.minecraft.world.item.crafting.RecipeType) fdType);

            net.minecraft.core.RegistryAccess registryAccess = net.minecraft.client.Minecraft.getInstance().level.registryAccess();

            for (net.minecraft.world.item.crafting.RecipeHolder<?> holder : fdRecipes) {
                // Per-recipe try block: one malformed recipe is dropped without losing the rest.
                try {
                    net.minecraft.world.item.crafting.Recipe<?> recipe = holder.value();

                    // 获取输出
                    ItemStack fdResult = recipe.getResultItem(registryAccess);

                    // 获取输出容器（反射）
                    ItemStack fdContainer = getFdOutputContainer(recipe);

                    // 获取烹饪时间和经验
                    int cookTime = 200;
                    float exp = 0.0f;
                    try {
                        java.lang.reflect.Method m = recipe.getClass().getMethod("getCookTime");
                        cookTime = (Integer) m.invoke(recipe);
                    } catch (Exception ignored) {}
                    try {
                        java.lang.reflect.Method m = recipe.getClass().getMethod("getExperience");
                        exp = (Float) m.invoke(recipe);
                    } catch (Exception ignored) {}

                    com.evmeto.recipe.CookingRecipe wrapped = new com.evmeto.recipe.CookingRecipe(
                            "pot",
                            recipe.getIngredients(),
                            fdResult,
                            fdContainer.isEmpty() ? java.util.Optional.empty() : java.util.Optional.of(fdContainer),
                            cookTime,
                            exp,
                            1
                    );

                    // Ids go under this mod's namespace with a fd_compat/ prefix so they do not
                    // collide with this mod's own recipe ids; recipes from different namespaces
                    // with the same path would share one id.
                    ResourceLocation wrappedId = ResourceLocation.fromNamespaceAndPath(
                            "fidworkblock", "fd_compat/" + holder.id().getPath());
                    result.add(new RecipeHolder<>(wrappedId, wrapped));
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Builds chopping board wrappers for foreign cutting recipes whose tool accepts a knife; no
     * caller is shown in this class.
     */
    private List<RecipeHolder<com.evmeto.recipe.CookingRecipe>> collectFdCuttingRecipes(net.minecraft.world.item.crafting.RecipeManager recipeManager) {
        List<RecipeHolder<com.evmeto.recipe.CookingRecipe>> result = new ArrayList<>();
        try {
            ResourceLocation fdId = ResourceLocation.fromNamespaceAndPath("farmersdelight", "cutting");
            net.minecraft.world.item.crafting.RecipeType<?> fdType = BuiltInRegistries.RECIPE_TYPE.get(fdId);
            if (fdType == null) return result;

            List<net.minecraft.world.item.crafting.RecipeHolder<?>> fdRecipes =
                    recipeManager.getAllRecipesFor((net.minecraft.world.item.crafting.RecipeType) fdType);

            net.minecraft.core.RegistryAccess registryAccess = net.minecraft.client.Minecraft.getInstance().level.registryAccess();

            for (net.minecraft.world.item.crafting.RecipeHolder<?> holder : fdRecipes) {
                try {
                    net.minecraft.world.item.crafting.Recipe<?> recipe = holder.value();

                    // 获取输入
                    List<Ingredient> ingredients = recipe.getIngredients();
                    // Recipes with no inputs are skipped.
                    if (ingredients.isEmpty()) continue;

                    // 获取工具（反射调用 getTool）
                    java.lang.reflect.Method toolMethod = recipe.getClass().getMethod("getTool");
                    // Recipes without a getTool method throw here and are dropped by the
                    // per-recipe catch.
                    Ingredient toolIngredient = (Ingredient) toolMethod.invoke(recipe);

                    // 检查是否是刀类工具
                    boolean isKnife = false;
                    // A tool counts as a knife when any accepted item's registry path contains
                    // "knife", e.g. "iron_knife".
                    for (ItemStack s : toolIngredient.getItems()) {
                        ResourceLocation id = s.getItem().builtInRegistryHolder().key().location();
                        if (id.getPath().contains("knife") || id.getPath().contains("knife")) {
                            isKnife = true;
                            break;
                        }
                    }

                    if (isKnife) {
                        ItemStack fdResult = recipe.getResultItem(registryAccess);

                        // Wrapped cutting recipes get no container, zero time, zero experience and
                        // a last argument of 0.
                        com.evmeto.recipe.CookingRecipe wrapped = new com.evmeto.recipe.CookingRecipe(
                                "choppingboard",
                                ingredients,
                                fdResult,
                                java.util.Optional.empty(),
                                0,
                                0.0f,
                                0
                        );

                        ResourceLocation wrappedId = ResourceLocation.fromNamespaceAndPath(
                                "fidworkblock", "fd_cutting/" + holder.id().getPath());
                        result.add(new RecipeHolder<>(wrappedId, wrapped));
                    }
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
        return result;
    }

    /**
     * Reads the output container through reflection; an empty stack means the method is missing or
     * the call failed.
     */
    private ItemStack getFdOutputContainer(Recipe<?> recipe) {
        try {
            java.lang.reflect.Method m = recipe.getClass().getMethod("getOutputContainer");
            return (ItemStack) m.invoke(recipe);
        } catch (Exception e) {
            return ItemStack.EMPTY;
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration reg) {
        for (ApplianceType app : ApplianceType.values()) {
            mezz.jei.api.recipe.RecipeType<net.minecraft.world.item.crafting.RecipeHolder<com.evmeto.recipe.CookingRecipe>> type = ModJeiRecipeTypes.forAppliance(app);
            // Each appliance's block item is the catalyst, using the same block as its category
            // icon.
            reg.addRecipeCatalyst(new ItemStack(getIconBlock(app)), type);
        }
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration reg) {
        for (ApplianceType app : ApplianceType.values()) {
            // 以下器具不注册配方转移处理器
            if (app == ApplianceType.CHOPPINGBOARD) continue;
            if (app == ApplianceType.STEAMBOX) continue;
            if (app == ApplianceType.MORTAR) continue;
            if (app == ApplianceType.SQUEEZINGMACHINE) continue;
            if (app == ApplianceType.FRYINGPAN) continue;
            if (app == ApplianceType.JAR) continue;
            if (app == ApplianceType.TEAPOT) continue;
            mezz.jei.api.recipe.RecipeType<net.minecraft.world.item.crafting.RecipeHolder<com.evmeto.recipe.CookingRecipe>> type = ModJeiRecipeTypes.forAppliance(app);
            int inputSlots = app.getInputSlots();
            int totalApplianceSlots = app.getInventorySize();
            // Appliance slots start at menu index 0: the first inputSlots take recipe inputs, and
            // the 36 player inventory slots follow the appliance's total inventory size.
            reg.addRecipeTransferHandler(
                    com.evmeto.screen.CookingMenu.class,
                    com.evmeto.registration.ModMenuTypes.COOKING.get(),
                    type,
                    0,
                    inputSlots,
                    totalApplianceSlots,
                    36
            );
        }
    }

    /**
     * Any appliance not listed, including POT, falls back to the pot block.
     */
    private static Block getIconBlock(ApplianceType app) {
        return switch (app) {
            case STEAMBOX -> ModBlocks.STEAMBOX.get();
            case WOK -> ModBlocks.WOK.get();
            case PRESSURECOOKER -> ModBlocks.PRESSURECOOKER.get();
            case CHOPPINGBOARD -> ModBlocks.CHOPPINGBOARD.get();
            case MORTAR -> ModBlocks.MORTAR.get();
            case FRYINGPAN -> ModBlocks.FRYINGPAN.get();
            case DRYER -> ModBlocks.DRYER.get();
            case SQUEEZINGMACHINE -> ModBlocks.SQUEEZINGMACHINE.get();
            case JAR -> ModBlocks.JAR.get();
            case TEAPOT -> ModBlocks.TEAPOT.get();
            default -> ModBlocks.POT.get();
        };
    }
}
