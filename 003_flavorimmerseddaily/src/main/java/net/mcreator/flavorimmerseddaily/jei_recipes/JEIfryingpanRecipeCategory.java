/*
 * Shows single-ingredient JEIfryingpanRecipe entries in a JEI category for the FRYINGPAN block. It
 * uses a 156 by 48 background from textures/screens/jei_fryingpan.png, the block's item as its
 * icon, and one input slot and one output slot on the same row. JEI reads the type, title,
 * background and icon, then calls setRecipe for each recipe it shows.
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

public class JEIfryingpanRecipeCategory implements IRecipeCategory<JEIfryingpanRecipe> {
    /**
     * Same path as JEIfryingpanRecipe's Type.ID and Serializer.ID.
     */
    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "je_ifryingpan");
    public static final ResourceLocation TEXTURE =
            new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_fryingpan.png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIfryingpanRecipeCategory(IGuiHelper helper) {
        // Cuts the 156 by 48 region from the texture's top-left corner, which holds both slot
        // positions used in setRecipe.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                new ItemStack(FlavorImmersedDailyModBlocks.FRYINGPAN.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIfryingpanRecipe> getRecipeType() {
        return FlavorImmersedDailyModJeiPlugin.JEIfryingpan_Type;
    }


    @Override
    public Component getTitle() {
        // The title is a hard-coded string, so renaming the category means editing this literal.
        return Component.m_237113_("油炸");
    }

    public IDrawable getBackground() {
        return background;
    }

    public IDrawable getIcon() {
        return icon;
    }


    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JEIfryingpanRecipe recipe, IFocusGroup iFocusGroup) {
        // The input sits at x 33 and the output at x 109, both at y 17. Only index 0 of the
        // ingredient list is read, and the JSON path always fills it.
        builder.addSlot(RecipeIngredientRole.INPUT,   32+1,  17).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 108+1,17).addItemStack(recipe.m_8043_(null));
    }

}
