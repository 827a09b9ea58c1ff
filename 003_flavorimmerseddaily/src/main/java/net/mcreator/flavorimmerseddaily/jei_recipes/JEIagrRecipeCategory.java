/*
 * Builds the JEI recipe category for the block held in AGRICULTURALAPPRAISALMACHINE: a 156 by 48
 * background taken from textures/screens/jei_ag.png, that block's item as the icon, and one input
 * slot beside one output slot. JEI reads the type, title, background and icon to present the
 * category, then calls setRecipe for each JEIagrRecipe it shows.
 */
package net.mcreator.flavorimmerseddaily.jei_recipes;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModBlocks;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModJeiPlugin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class JEIagrRecipeCategory implements IRecipeCategory<JEIagrRecipe> {
    /**
     * Identifier in the flavor_immersed_daily namespace; no method shown here reads it, since
     * getRecipeType hands back the plugin's JEIagr_Type instead.
     */
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "je_iagr");
    public static final ResourceLocation TEXTURE =
            new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_ag.png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIagrRecipeCategory(IGuiHelper helper) {
        // Cuts the 156 by 48 region from the top-left corner of the texture; the slot coordinates
        // in setRecipe are placed inside this area.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        // The icon stack is built once, when the category is constructed, from the block's item
        // form.
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(FlavorImmersedDailyModBlocks.AGRICULTURALAPPRAISALMACHINE.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIagrRecipe> getRecipeType() {
        return FlavorImmersedDailyModJeiPlugin.JEIagr_Type;
    }


    @Override
    public Component getTitle() {
        // The title is a hard-coded string, so changing the displayed name means editing this
        // literal.
        return Component.m_237113_("农业鉴定机");
    }

    public IDrawable getBackground() {
        return background;
    }

    public IDrawable getIcon() {
        return icon;
    }


    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JEIagrRecipe recipe, IFocusGroup iFocusGroup) {
        // Only the first ingredient is shown, so each recipe needs at least one entry in its
        // ingredient list or this lookup fails.
        builder.addSlot(RecipeIngredientRole.INPUT,   22,  17).addIngredients(recipe.m_7527_().get(0));
        // The output slot sits 91 pixels to the right of the input (113 minus 22) on the same row
        // at y 17, and shows what m_8043_ returns for a null registry argument.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 113,17).addItemStack(recipe.m_8043_(null));


    }



}
