/*
 * Shows two-ingredient JEIchoppingboard0Recipe entries in a JEI category for the CHOPPINGBOARD
 * block, with a 156 by 48 background from textures/screens/jei_chopping.png and the block's item
 * as its icon. setRecipe places both inputs and two output slots on a single row at y 17, and both
 * output slots show the same stack from m_8043_.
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

public class JEIchoppingboard0RecipeCategory implements IRecipeCategory<JEIchoppingboard0Recipe> {
    /**
     * Same path as JEIchoppingboard0Recipe's Type.ID and Serializer.ID.
     */
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "je_ichoppingboard_0");
    public static final ResourceLocation TEXTURE =
            new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_chopping.png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIchoppingboard0RecipeCategory(IGuiHelper helper) {
        // Takes the 156 by 48 region at the top-left of the texture; all four slots in setRecipe
        // fall inside it.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(FlavorImmersedDailyModBlocks.CHOPPINGBOARD.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIchoppingboard0Recipe> getRecipeType() {
        return FlavorImmersedDailyModJeiPlugin.JEIchoppingboard0_Type;
    }


    @Override
    public Component getTitle() {
        // The title is a hard-coded string, so renaming the category means editing this literal.
        return Component.m_237113_("切菜板");
    }

    public IDrawable getBackground() {
        return background;
    }

    public IDrawable getIcon() {
        return icon;
    }


    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JEIchoppingboard0Recipe recipe, IFocusGroup iFocusGroup) {
        // Each x is a base plus 10, giving inputs at 12 and 33 and outputs at 109 and 131. Indices
        // 0 and 1 must exist, which the JSON path ensures by always building exactly two.
        builder.addSlot(RecipeIngredientRole.INPUT,    2+10,  17).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.INPUT,   23+10,  17).addIngredients(recipe.m_7527_().get(1));
        builder.addSlot(RecipeIngredientRole.OUTPUT,  99+10,  17).addItemStack(recipe.m_8043_(null));
        // This second output slot repeats the same stack as the first, because the recipe stores
        // only one output.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 121+10,  17).addItemStack(recipe.m_8043_(null));

    }



}
