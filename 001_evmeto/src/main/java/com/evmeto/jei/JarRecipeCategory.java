/*
 * Describes to JEI how jar recipes are shown. The constructor builds a 116 by 56 background, an
 * item icon from the given block, a translated title and an arrow that fills from the left over 80
 * ticks. JEI calls setRecipe to place up to four inputs and one output, and calls draw each frame
 * to paint the arrow.
 */
package com.evmeto.jei;

import com.evmeto.recipe.CookingRecipe;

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

public class JarRecipeCategory implements IRecipeCategory<RecipeHolder<CookingRecipe>> {
    private final RecipeType<RecipeHolder<CookingRecipe>> recipeType = ModJeiRecipeTypes.forAppliance(com.evmeto.recipe.ApplianceType.JAR);
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;
    private final Component title;

    public JarRecipeCategory(IGuiHelper helper, Block iconBlock) {
        ResourceLocation bgLoc = ResourceLocation.fromNamespaceAndPath("fidworkblock", "textures/gui/jei/cooking_background.png");
        // Cuts the top-left 116 by 56 pixels of the texture; getWidth and getHeight repeat these
        // numbers, so they must change together.
        this.background = helper.createDrawable(bgLoc, 0, 0, 116, 56);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(iconBlock));
        this.title = Component.translatable("jei.fidworkblock.category.jar");

        ResourceLocation arrowTexture = ResourceLocation.fromNamespaceAndPath("fidworkblock", "textures/gui/container/teapot_progress.png");
        // The 24 by 17 texture is used whole as the sprite; with 80 ticks per cycle and no
        // inversion it grows from left to right, then restarts.
        this.arrow = helper.drawableBuilder(arrowTexture, 0, 0, 24, 17)
                .setTextureSize(24, 17)
                .buildAnimated(80, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public RecipeType<RecipeHolder<CookingRecipe>> getRecipeType() {
        return this.recipeType;
    }

    @Override
    public Component getTitle() {
        return this.title;
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public int getWidth() {
        return 116;
    }

    @Override
    public int getHeight() {
        return 56;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RecipeHolder<CookingRecipe> holder, IFocusGroup focuses) {
        CookingRecipe recipe = holder.value();
        NonNullList<Ingredient> ingredients = recipe.getIngredients();
        // Slots sit 18 pixels apart at y 12, so x is 5, 23, 41 and 59; a recipe with two
        // ingredients gets slots at 5 and 23 only, and any ingredients past the fourth are not
        // shown.
        for (int i = 0; i < 4; i++) {
            if (i < ingredients.size()) {
                // All stacks the ingredient accepts share one slot, which JEI cycles through when
                // there are several.
                builder.addSlot(RecipeIngredientRole.INPUT, 5 + i * 18, 12)
                       .addItemStacks(java.util.Arrays.asList(ingredients.get(i).getItems()));
            }
        }
        // The output is at x 95, to the right of the arrow drawn at x 70 to 94.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 95, 20)
               .addItemStack(recipe.getResult());
    }

    @Override
    public void draw(RecipeHolder<CookingRecipe> holder, IRecipeSlotsView slotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The arrow runs on its own timer and ignores the recipe; y 20 matches the output slot.
        arrow.draw(guiGraphics, 70, 20);
    }
}
