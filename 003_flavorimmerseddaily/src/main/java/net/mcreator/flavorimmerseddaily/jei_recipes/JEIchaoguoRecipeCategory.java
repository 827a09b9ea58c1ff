/*
 * Shows six-ingredient JEIchaoguoRecipe entries in a JEI category for the WOK block. The category
 * uses a 156 by 48 background from textures/screens/jei_chaoguo.png and the block's item as its
 * icon. setRecipe lays the inputs out as a three-by-two grid beside one output slot. JEI reads the
 * type, title, background and icon to present the category, then calls setRecipe for each recipe
 * it shows.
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

public class JEIchaoguoRecipeCategory implements IRecipeCategory<JEIchaoguoRecipe> {
    /**
     * Same path as JEIchaoguoRecipe's Type.ID and Serializer.ID.
     */
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "je_ichaoguo");
    public static final ResourceLocation TEXTURE =
            new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_chaoguo.png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIchaoguoRecipeCategory(IGuiHelper helper) {
        // Cuts the 156 by 48 region from the top-left of the texture, the area that holds the slot
        // positions used in setRecipe.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(FlavorImmersedDailyModBlocks.WOK.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIchaoguoRecipe> getRecipeType() {
        return FlavorImmersedDailyModJeiPlugin.JEIchaoguo_Type;
    }

    @Override
    public Component getTitle() {
        // The title is a hard-coded string, so renaming the category means editing this literal.
        return Component.m_237113_("炒锅");
    }

    public IDrawable getBackground() {
        return background;
    }

    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JEIchaoguoRecipe recipe, IFocusGroup iFocusGroup) {
        // The output sits at x 108, y 16, which falls between the two input rows at y 4 and y 25.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 107 + 1, 16).addItemStack(recipe.m_8043_(null));
        // The inputs fill two rows of three: indices 0 to 2 at y 4 and 3 to 5 at y 25, in columns
        // at x 7, 30 and 52, each written as a base plus one. A recipe must hold at least six
        // ingredients. JSON-loaded recipes always do, but one received over the network with fewer
        // fails at the first missing index.
        builder.addSlot(RecipeIngredientRole.INPUT,   6+1, 4      ).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.INPUT,  29+1, 4      ).addIngredients(recipe.m_7527_().get(1));
        builder.addSlot(RecipeIngredientRole.INPUT,  51+1, 4      ).addIngredients(recipe.m_7527_().get(2));
        builder.addSlot(RecipeIngredientRole.INPUT,   6+1, 25).addIngredients(recipe.m_7527_().get(3));
        builder.addSlot(RecipeIngredientRole.INPUT,  29+1, 25).addIngredients(recipe.m_7527_().get(4));
        builder.addSlot(RecipeIngredientRole.INPUT,  51+1, 25).addIngredients(recipe.m_7527_().get(5));
    }

}
