/*
 * Shows chopping-board cooking recipes in JEI on a fixed 116 by 56 panel. setRecipe places three
 * slots: the recipe's first ingredient as input, the tool ingredient given to the constructor as a
 * catalyst, and the recipe result as output. draw paints a looping progress arrow between them.
 * The recipe type is always the one ModJeiRecipeTypes returns for the chopping board appliance.
 * The drawables and title are built once in the constructor and reused for every recipe shown.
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
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;

public class ChoppingboardRecipeCategory implements IRecipeCategory<RecipeHolder<CookingRecipe>> {

    /**
     * Resolved from the fixed appliance when the instance is created, so every instance reports
     * the same JEI recipe type.
     */
    private final RecipeType<RecipeHolder<CookingRecipe>> recipeType =
            ModJeiRecipeTypes.forAppliance(ApplianceType.CHOPPINGBOARD);
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;
    private final Component title;
    /**
     * Shared by all recipes in this category; setRecipe never reads a tool from the recipe itself.
     */
    private final Ingredient toolIngredient;

    public ChoppingboardRecipeCategory(IGuiHelper helper, Block iconBlock,
                                       Ingredient toolIngredient) {
        this.toolIngredient = toolIngredient;
        ResourceLocation bgLoc = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock", "textures/gui/jei/cooking_background.png");
        // Crops the 116 by 56 region at the texture's top-left corner; getWidth and getHeight
        // return the same size and must stay equal to it.
        this.background = helper.createDrawable(bgLoc, 0, 0, 116, 56);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(iconBlock));
        this.title = Component.translatable("jei.fidworkblock.category.choppingboard");
        ResourceLocation arrowTexture = ResourceLocation.fromNamespaceAndPath(
                "fidworkblock", "textures/gui/container/teapot_progress.png");
        // The arrow texture is declared as exactly 24 by 17, so the whole image is used; it fills
        // from the left over a 20-tick cycle and then repeats.
        this.arrow = helper.drawableBuilder(arrowTexture, 0, 0, 24, 17)
                .setTextureSize(24, 17)
                .buildAnimated(20, IDrawableAnimated.StartDirection.LEFT, false);
    }

    public RecipeType<RecipeHolder<CookingRecipe>> getRecipeType() {
        return recipeType;
    }

    public Component getTitle() {
        return title;
    }

    public IDrawable getBackground() {
        return background;
    }

    public int getWidth() {
        return 116;
    }

    public int getHeight() {
        return 56;
    }

    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder,
                          RecipeHolder<CookingRecipe> holder,
                          IFocusGroup focuses) {
        CookingRecipe recipe = holder.value();
        NonNullList<Ingredient> ingredients = recipe.getIngredients();

        // 输入槽位
        if (!ingredients.isEmpty()) {
            // Only the first ingredient gets a slot, and any further ingredients are not shown.
            // getItems lists every stack matching the ingredient, and JEI cycles through them in
            // the slot.
            builder.addSlot(RecipeIngredientRole.INPUT, 11, 11)
                    .addItemStacks(Arrays.asList(ingredients.get(0).getItems()));
        }

        // 工具槽位
        builder.addSlot(RecipeIngredientRole.CATALYST, 11, 35)
                .addItemStacks(Arrays.asList(toolIngredient.getItems()));

        // 输出槽位
        builder.addSlot(RecipeIngredientRole.OUTPUT, 81, 20)
                .addItemStack(recipe.getResult());
    }

    /**
     * Ignores the recipe and mouse position: every recipe gets the same arrow at (40, 20), between
     * the input column at x 11 and the output at x 81.
     */
    @Override
    public void draw(RecipeHolder<CookingRecipe> holder,
                     IRecipeSlotsView slotsView,
                     GuiGraphics guiGraphics,
                     double mouseX, double mouseY) {
        // 绘制动画箭头
        arrow.draw(guiGraphics, 40, 20);
    }
}
