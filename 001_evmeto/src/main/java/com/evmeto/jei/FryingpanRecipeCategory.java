/*
 * Shows frying pan recipes in JEI: the recipe's first ingredient, a fixed cooking-oil item looked
 * up by registry name, and the result, with a looping arrow drawn between input and output. The
 * recipe type is fixed to the frying pan appliance. The background, icon, title and arrow are
 * built once in the constructor and shared by every recipe.
 */
package com.evmeto.jei;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;

import java.util.Arrays;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;

public class FryingpanRecipeCategory implements IRecipeCategory<RecipeHolder<CookingRecipe>> {

    /**
     * Always the frying pan type, whatever icon block the constructor receives.
     */
    private final RecipeType<RecipeHolder<CookingRecipe>> recipeType =
            ModJeiRecipeTypes.forAppliance(ApplianceType.FRYINGPAN);
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;
    private final Component title;

    public FryingpanRecipeCategory(IGuiHelper helper, Block iconBlock) {
        ResourceLocation bgLoc = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock", "textures/gui/jei/cooking_background.png");
        this.background = helper.createDrawable(bgLoc, 0, 0, 116, 56);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(iconBlock));
        this.title = Component.translatable("jei.fidworkblock.category.fryingpan");
        ResourceLocation arrowTexture = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock", "textures/gui/container/teapot_progress.png");
        // The arrow fills from the left over a fixed 60-tick cycle, not over the recipe's own
        // cooking time.
        this.arrow = helper.drawableBuilder(arrowTexture, 0, 0, 24, 17)
                .setTextureSize(24, 17)
                .buildAnimated(60, IDrawableAnimated.StartDirection.LEFT, false);
    }

    public RecipeType<RecipeHolder<CookingRecipe>> getRecipeType() { return recipeType; }

    public Component getTitle() { return title; }

    public IDrawable getBackground() { return background; }

    public int getWidth() { return 116; }

    public int getHeight() { return 56; }

    public IDrawable getIcon() { return icon; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder,
                          RecipeHolder<CookingRecipe> holder,
                          IFocusGroup focuses) {
        CookingRecipe recipe = holder.value();
        NonNullList<Ingredient> ingredients = recipe.getIngredients();
        // Recipes with no ingredients still get the oil and output slots. When there are several
        // ingredients, only the first is shown.
        if (!ingredients.isEmpty()) {
            builder.addSlot(RecipeIngredientRole.INPUT, 11, 12)
                    .addItemStacks(Arrays.asList(ingredients.get(0).getItems()));
        }
        // 油槽位
        ItemStack oilStack = new ItemStack(BuiltInRegistries.ITEM.get(
                ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "cookingoil")));
        // The oil item is looked up by ID in another namespace on every setRecipe call and added
        // with the INPUT role, so JEI treats it as an ingredient of this recipe. The same oil
        // stack appears for every recipe, whatever the recipe itself lists.
        builder.addSlot(RecipeIngredientRole.INPUT, 11, 32)
                .addItemStack(oilStack);
        // The output sits at (81, 20), to the right of the arrow that draw paints at (40, 20).
        builder.addSlot(RecipeIngredientRole.OUTPUT, 81, 20)
                .addItemStack(recipe.getResult());
    }

    /**
     * Draws only the arrow, at the same spot for every recipe; the slot items are rendered by JEI
     * from the layout set in setRecipe.
     */
    @Override
    public void draw(RecipeHolder<CookingRecipe> holder,
                     IRecipeSlotsView slotsView,
                     GuiGraphics guiGraphics,
                     double mouseX, double mouseY) {
        arrow.draw(guiGraphics, 40, 20);
    }
}
