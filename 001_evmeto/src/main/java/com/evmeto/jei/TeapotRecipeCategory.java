/*
 * Defines how JEI shows teapot cooking recipes. The constructor builds the recipe type, a 116×56
 * background cut from a shared cooking texture, an icon from the given block's item, a translated
 * title and an animated progress arrow, and the getters hand these back to JEI. For each recipe
 * JEI calls setRecipe to place the input slots and one output slot, then calls draw when rendering
 * to paint the arrow over the background.
 */
package com.evmeto.jei;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;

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
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * 注册到 JEI 的「茶壶」配方类别，只处理 appliance 为 teapot 的配方。
 */
public class TeapotRecipeCategory implements IRecipeCategory<RecipeHolder<CookingRecipe>> {

    private final RecipeType<RecipeHolder<CookingRecipe>> recipeType;
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;
    private final Component title;

    public TeapotRecipeCategory(IGuiHelper guiHelper, net.minecraft.world.level.block.Block iconBlock) {
        this.recipeType = ModJeiRecipeTypes.forAppliance(ApplianceType.TEAPOT);
        ResourceLocation bgLoc = ResourceLocation.fromNamespaceAndPath("fidworkblock", "textures/gui/jei/cooking_background.png");
        // The 116×56 size cut here must match getWidth and getHeight, which JEI uses to lay out
        // the category.
        this.background = guiHelper.createDrawable(bgLoc, 0, 0, 116, 56);
        this.icon = guiHelper.createDrawableIngredient(mezz.jei.api.constants.VanillaTypes.ITEM_STACK, new ItemStack(iconBlock));
        this.title = Component.translatable("jei.fidworkblock.category.teapot");
        ResourceLocation arrowTexture = ResourceLocation.fromNamespaceAndPath("fidworkblock", "textures/gui/container/teapot_progress.png");
        // The arrow image is exactly 24×17, so the whole texture is one frame; it fills from the
        // left over 80 ticks, and the false argument keeps the fill from being inverted.
        this.arrow = guiHelper.drawableBuilder(arrowTexture, 0, 0, 24, 17)
                .setTextureSize(24, 17)
                .buildAnimated(80, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<RecipeHolder<CookingRecipe>> getRecipeType() {
        return recipeType;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public int getWidth() {
        // Kept equal to the background width cut in the constructor.
        return 116;
    }

    @Override
    public int getHeight() {
        return 56;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<CookingRecipe> holder, IFocusGroup focuses) {
        CookingRecipe recipe = holder.value();
        // getIngredients builds a fresh list on each call, so reading it here cannot change the
        // recipe.
        net.minecraft.core.NonNullList<net.minecraft.world.item.crafting.Ingredient> ingredients = recipe.getIngredients();

        // 原料排为一横排，输入格 y=12，输出格 y=20
        final int slotSize = 18;
        final int inputStartX = 5;
        final int inputY = 12;
        final int resultSlotX = 89;
        final int resultSlotY = 20;

        // 输入：最多显示 4 个格子（x=5,23,41,59, y=12）
        for (int i = 0; i < 4; i++) {
            // A recipe with fewer than four ingredients gets fewer slots, and ingredients past the
            // fourth get no slot at all. Each slot cycles through every item its ingredient
            // accepts.
            if (i < ingredients.size()) {
                builder.addSlot(RecipeIngredientRole.INPUT, inputStartX + i * slotSize, inputY)
                        .addItemStacks(java.util.Arrays.asList(ingredients.get(i).getItems()));
            }
        }
        // Only the result stack is shown; the recipe's optional container gets no slot.
        builder.addSlot(RecipeIngredientRole.OUTPUT, resultSlotX, resultSlotY)
                .addItemStack(recipe.getResult());
    }

    @Override
    public void draw(RecipeHolder<CookingRecipe> holder, IRecipeSlotsView slotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // 箭头位于 (70, 20)
        arrow.draw(guiGraphics, 70, 20);
    }
}
