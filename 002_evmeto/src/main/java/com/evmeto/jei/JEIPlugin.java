/*
 * Connects the mod's cooking appliances to the JEI recipe viewer. For every ApplianceType it
 * registers a category and a catalyst, and for four of them a transfer handler. getIconBlock
 * supplies both the icon and the catalyst, and ModJeiRecipeTypes.forAppliance is the key that ties
 * a category to its recipes, catalyst and handler. Recipes come from the client level's
 * RecipeManager: COOKING recipes are split by their appliance string, and for POT the Farmer's
 * Delight cooking recipes are read through reflection and wrapped as CookingRecipe instances. The
 * client level must already be loaded when registerRecipes runs.
 */
package com.evmeto.jei;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlocks;
import com.evmeto.registration.ModMenuTypes;
import com.evmeto.screen.CookingMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

@JeiPlugin
public class JEIPlugin implements IModPlugin {
    
    /**
     * Unique id that JEI uses to tell this plugin apart from others.
     */
    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath(
        "fidworkblock", "jei_plugin");
    
    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }
    
    @Override
    public void registerCategories(IRecipeCategoryRegistration reg) {
        // One GUI helper is shared by every category built below.
        IGuiHelper h = reg.getJeiHelpers().getGuiHelper();
        // 为每个工作台创建分类
        for (ApplianceType app : ApplianceType.values()) {
            // Six appliances get their own category class; every other type, meat mincer included,
            // falls to the generic CookingRecipeCategory, which also receives the ApplianceType.
            if (app == ApplianceType.CHOPPINGBOARD) {
                // 砧板分类需要刀具 Ingredient
                Ingredient knifeIngredient = Ingredient.of(
                    BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "kitchenknife"))
                );
                reg.addRecipeCategories(new ChoppingboardRecipeCategory(h, getIconBlock(app), knifeIngredient));
            } else if (app == ApplianceType.MORTAR) {
                reg.addRecipeCategories(new MortarRecipeCategory(h, getIconBlock(app)));
            } else if (app == ApplianceType.SQUEEZINGMACHINE) {
                reg.addRecipeCategories(new SqueezingmachineRecipeCategory(h, getIconBlock(app)));
            } else if (app == ApplianceType.FRYINGPAN) {
                reg.addRecipeCategories(new FryingpanRecipeCategory(h, getIconBlock(app)));
            } else if (app == ApplianceType.JAR) {
                reg.addRecipeCategories(new JarRecipeCategory(h, getIconBlock(app)));
            } else if (app == ApplianceType.TEAPOT) {
                reg.addRecipeCategories(new TeapotRecipeCategory(h, getIconBlock(app)));
            } else {
                reg.addRecipeCategories(new CookingRecipeCategory(h, app, getIconBlock(app)));
            }
        }
    }
    
    @Override
    public void registerRecipes(IRecipeRegistration reg) {
        RecipeManager rm = Minecraft.getInstance().level.getRecipeManager();
        // All COOKING recipes are fetched once and then filtered per appliance below.
        List<RecipeHolder<CookingRecipe>> all = rm.getAllRecipesFor(ModRecipeTypes.COOKING.get());
        
        for (ApplianceType app : ApplianceType.values()) {
            // The same JEI recipe type is reused by registerRecipeCatalysts and
            // registerRecipeTransferHandlers, which is what links them to this category.
            var jei = ModJeiRecipeTypes.forAppliance(app);
            // Copied into an ArrayList because Stream.toList returns an unmodifiable list, and the
            // POT case appends to it.
            List<RecipeHolder<CookingRecipe>> recipes = new ArrayList<>(all.stream()
                .filter(h -> {
                    String recipeAppliance = h.value().getAppliance();
                    // A recipe with an empty appliance string matches every appliance, so it is
                    // listed under all categories; otherwise the string must equal app.getName(),
                    // so a recipe naming the WOK appears only under WOK.
                    return recipeAppliance.isEmpty() || recipeAppliance.equals(app.getName());
                })
                .toList());
            
            // 为锅添加 Farmer's Delight 烹饪配方
            if (app == ApplianceType.POT) {
                recipes.addAll(collectFdRecipes(rm, "farmersdelight", "cooking"));
            }
            
            // Appliances with no matching recipes are skipped rather than registered with an empty
            // list.
            if (!recipes.isEmpty()) {
                reg.addRecipes(jei, recipes);
            }
        }
    }
    
    /**
     * Reads recipes of another mod's recipe type, given by namespace and path, and rewraps them as
     * pot CookingRecipe holders; a failure yields a partial or empty list instead of an exception.
     */
    private List<RecipeHolder<CookingRecipe>> collectFdRecipes(RecipeManager rm, String namespace, String path) {
        List<RecipeHolder<CookingRecipe>> result = new ArrayList<>();
        try {
            ResourceLocation fdId = ResourceLocation.fromNamespaceAndPath(namespace, path);
            RecipeType<?> fdType = BuiltInRegistries.RECIPE_TYPE.get(fdId);
            // A null lookup, as when the type is not registered, ends with an empty list.
            if (fdType == null) return result;
            
            // Raw cast, because the type is only known as RecipeType<?>.
            List<RecipeHolder<?>> fdRecipes = rm.getAllRecipesFor((RecipeType) fdType);
            RegistryAccess ra = Minecraft.getInstance().level.registryAccess();
            
            for (RecipeHolder<?> holder : fdRecipes) {
                try {
                    Recipe<?> fdRecipe = holder.value();
                    ItemStack fdResult = fdRecipe.getResultItem(ra);
                    ItemStack fdContainer = getFdOutputContainer(fdRecipe);
                    
                    // Defaults kept when the reflective reads below fail: 200 ticks of cooking and
                    // no experience.
                    int cookTime = 200;
                    float exp = 0;
                    
                    try {
                        // getMethod finds only public methods; a missing method, a failing call or
                        // a non-int result throws, and the default is kept.
                        var method = fdRecipe.getClass().getMethod("getCookTime");
                        cookTime = (int) method.invoke(fdRecipe);
                    } catch (Exception ignored) {}
                    
                    try {
                        var method = fdRecipe.getClass().getMethod("getExperience");
                        exp = (float) method.invoke(fdRecipe);
                    } catch (Exception ignored) {}
                    
                    // The wrapped recipe keeps the source ingredients and result, and turns an
                    // empty container stack into Optional.empty().
                    CookingRecipe wrapped = new CookingRecipe(
                        "pot",
                        fdRecipe.getIngredients(),
                        fdResult,
                        fdContainer.isEmpty() ? Optional.empty() : Optional.of(fdContainer),
                        cookTime,
                        exp,
                        1
                    );
                    
                    // Ids move into this mod's namespace under fd_compat/ and keep only the source
                    // path, so farmersdelight:some_soup would become
                    // fidworkblock:fd_compat/some_soup.
                    ResourceLocation wrappedId = ResourceLocation.fromNamespaceAndPath(
                        "fidworkblock", "fd_compat/" + holder.id().getPath());
                    // Added only after every step above succeeded; an exception anywhere in this
                    // loop body skips just the current recipe.
                    result.add(new RecipeHolder<>(wrappedId, wrapped));
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
        return result;
    }
    
    /**
     * 收集 Farmer's Delight 切割配方
     * 
     * 仅保留工具为刀类物品的配方，并包装为砧板配方
     */
    private List<RecipeHolder<CookingRecipe>> collectFdCuttingRecipes(RecipeManager rm) {
        List<RecipeHolder<CookingRecipe>> result = new ArrayList<>();
        try {
            ResourceLocation fdId = ResourceLocation.fromNamespaceAndPath("farmersdelight", "cutting");
            RecipeType<?> fdType = BuiltInRegistries.RECIPE_TYPE.get(fdId);
            if (fdType == null) return result;
            
            List<RecipeHolder<?>> fdRecipes = rm.getAllRecipesFor((RecipeType) fdType);
            RegistryAccess ra = Minecraft.getInstance().level.registryAccess();
            
            for (RecipeHolder<?> holder : fdRecipes) {
                try {
                    Recipe<?> fdRecipe = holder.value();
                    
                    // 跳过没有输入的配方
                    List<Ingredient> ingredients = fdRecipe.getIngredients();
                    // Recipes without inputs are dropped before the reflective tool read.
                    if (ingredients.isEmpty()) continue;
                    
                    // 通过反射读取配方的工具
                    var toolMethod = fdRecipe.getClass().getMethod("getTool");
                    // A recipe class without a public getTool, or one returning something other
                    // than an Ingredient, throws here, and the catch below skips that recipe.
                    Ingredient toolIngredient = (Ingredient) toolMethod.invoke(fdRecipe);
                    
                    // 检查工具是否包含刀类物品
                    boolean hasValidTool = false;
                    for (ItemStack toolItem : toolIngredient.getItems()) {
                        ResourceLocation id = toolItem.getItem().builtInRegistryHolder().key().location();
                        // A tool qualifies when any of its items has a registry path containing
                        // knife, for example the path flint_knife; the namespace is not checked.
                        if (id.getPath().contains("knife")) {
                            hasValidTool = true;
                            break;
                        }
                    }
                    
                    if (!hasValidTool) continue;
                    
                    ItemStack fdResult = fdRecipe.getResultItem(ra);
                    
                    // Wrapped with no container and zero for all three numeric arguments.
                    CookingRecipe wrapped = new CookingRecipe(
                        "choppingboard",
                        ingredients,
                        fdResult,
                        Optional.empty(),
                        0, 0, 0
                    );
                    
                    // The fd_cutting/ prefix keeps these ids apart from the fd_compat/ ids of
                    // wrapped cooking recipes that share the same path.
                    ResourceLocation wrappedId = ResourceLocation.fromNamespaceAndPath(
                        "fidworkblock", "fd_cutting/" + holder.id().getPath());
                    result.add(new RecipeHolder<>(wrappedId, wrapped));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Any reflection failure returns ItemStack.EMPTY, which collectFdRecipes turns into no
     * container.
     */
    private ItemStack getFdOutputContainer(Recipe<?> fdRecipe) {
        try {
            var method = fdRecipe.getClass().getMethod("getOutputContainer");
            return (ItemStack) method.invoke(fdRecipe);
        } catch (Exception e) {
            return ItemStack.EMPTY;
        }
    }
    
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration reg) {
        for (ApplianceType app : ApplianceType.values()) {
            // Each appliance's block item becomes the catalyst shown for its own category.
            reg.addRecipeCatalyst(new ItemStack(getIconBlock(app)), ModJeiRecipeTypes.forAppliance(app));
        }
    }
    
    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration reg) {
        // Eight appliances are skipped, leaving WOK, PRESSURECOOKER, DRYER and POT, which all
        // share CookingMenu and the COOKING menu type.
        for (ApplianceType app : ApplianceType.values()) {
            // 以下工作台不注册 Transfer Handler
            if (app == ApplianceType.CHOPPINGBOARD) continue;
            if (app == ApplianceType.STEAMBOX) continue;
            if (app == ApplianceType.MORTAR) continue;
            if (app == ApplianceType.SQUEEZINGMACHINE) continue;
            if (app == ApplianceType.FRYINGPAN) continue;
            if (app == ApplianceType.JAR) continue;
            if (app == ApplianceType.TEAPOT) continue;
            if (app == ApplianceType.MEATMINCER) continue;
            
            var jei = ModJeiRecipeTypes.forAppliance(app);
            int recipeSlotStart = 0;
            // JEI fills menu slots 0 to getInputSlots() - 1 with ingredients and takes them from
            // the 36 player slots that start right after the appliance's own inventory; with 6
            // inputs and an inventory size of 10, it fills slots 0-5 and pulls from 10-45.
            int recipeSlotCount = app.getInputSlots();
            int inventorySlotStart = app.getInventorySize();
            int inventorySlotCount = 36;
            
            reg.addRecipeTransferHandler(CookingMenu.class, ModMenuTypes.COOKING.get(), 
                jei, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount);
        }
    }
    
    /**
     * The switch has no default, so the compiler requires a case for every ApplianceType constant;
     * adding a constant means adding its block here.
     */
    private static Block getIconBlock(ApplianceType app) {
        return switch (app) {
            case STEAMBOX -> ModBlocks.STEAMBOX.get();
            case WOK -> ModBlocks.WOK.get();
            case PRESSURECOOKER -> ModBlocks.PRESSURECOOKER.get();
            case CHOPPINGBOARD -> ModBlocks.CHOPPINGBOARD.get();
            case FRYINGPAN -> ModBlocks.FRYINGPAN.get();
            case DRYER -> ModBlocks.DRYER.get();
            case SQUEEZINGMACHINE -> ModBlocks.SQUEEZINGMACHINE.get();
            case JAR -> ModBlocks.JAR.get();
            case TEAPOT -> ModBlocks.TEAPOT.get();
            case POT -> ModBlocks.POT.get();
            case MORTAR -> ModBlocks.MORTAR.get();
            case MEATMINCER -> ModBlocks.MEATMINCER.get();
        };
    }
}
