/*
 * Describes to JEI how squeezing machine recipes are shown, using the same single-input layout as
 * the mortar category but a slower arrow. The constructor prepares a 116 by 56 background, an item
 * icon from the given block, a translated title and an arrow that fills from the left over 80
 * ticks. setRecipe places one input and the output, and draw paints the arrow each frame.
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

public class SqueezingmachineRecipeCategory implements IRecipeCategory<RecipeHolder<CookingRecipe>> {
    /**
     * Looked up once per instance from the table that ModJeiRecipeTypes fills for every
     * ApplianceType, so this gets the shared SQUEEZINGMACHINE type.
     */
    private final RecipeType<RecipeHolder<CookingRecipe>> recipeType = ModJeiRecipeTypes.forAppliance(com.evmeto.recipe.ApplianceType.SQUEEZINGMACHINE);
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableAnimated arrow;
    private final Component title;

    public SqueezingmachineRecipeCategory(IGuiHelper helper, Block iconBlock) {
        ResourceLocation bgLoc = ResourceLocation.fromNamespaceAndPath("fidworkblock", "textures/gui/jei/cooking_background.png");
        this.background = helper.createDrawable(bgLoc, 0, 0, 116, 56);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(iconBlock));
        this.title = Component.translatable("jei.fidworkblock.category.squeezingmachine");

        ResourceLocation arrowTexture = ResourceLocation.fromNamespaceAndPath("fidworkblock", "textures/gui/container/teapot_progress.png");
        // Only the tick count differs from the mortar arrow: 80 ticks per cycle instead of 20.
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
        // The guard keeps get(0) from failing on an empty list; ingredients after the first are
        // not shown.
        if (!ingredients.isEmpty()) {
            builder.addSlot(RecipeIngredientRole.INPUT, 11, 20)
                   .addItemStacks(java.util.Arrays.asList(ingredients.get(0).getItems()));
        }
        // The output goes at x 81 and the input at x 11, with the 24-pixel arrow drawn from x 40
        // to 63 between them.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 81, 20)
               .addItemStack(recipe.getResult());
    }

    @Override
    public void draw(RecipeHolder<CookingRecipe> holder, IRecipeSlotsView slotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // Arrow y 20 matches the y of both slots, so it lines up with them.
        arrow.draw(guiGraphics, 40, 20);
    }
}
