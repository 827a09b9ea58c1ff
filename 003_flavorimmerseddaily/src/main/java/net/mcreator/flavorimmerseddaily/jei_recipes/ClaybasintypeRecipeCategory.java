/*
 * Tells JEI how to draw ClaybasintypeRecipe. The background is a 156 by 48 region of basinjei.png,
 * and the icon is the item form of the CERAMICBASIN block. The title is a fixed literal, and the
 * category links to its recipes through the plugin's Claybasintype_Type. setRecipe places three
 * inputs and one output.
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

public class ClaybasintypeRecipeCategory implements IRecipeCategory<ClaybasintypeRecipe> {

    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "claybasintype");
    public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/basinjei.png");

    private final IDrawable background;
    private final IDrawable icon;

    public ClaybasintypeRecipeCategory(IGuiHelper helper) {
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        // m_5456_ gets the item form from the block, because a stack is built from an item rather
        // than from the block itself.
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.CERAMICBASIN.get().m_5456_()));
    }

    @Override
    public RecipeType<ClaybasintypeRecipe> getRecipeType() {
        return FlavorImmersedDailyModJeiPlugin.Claybasintype_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("瓷盆操作");
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ClaybasintypeRecipe recipe, IFocusGroup focuses) {
        // Index 0 goes at x 33, y 17. Together with indices 1 and 2, this needs at least three
        // ingredients; the JSON path guarantees that by sizing the list to 3, and the network path
        // by sending the list's own size.
        builder.addSlot(RecipeIngredientRole.INPUT, 33, 17)
                .addIngredients(recipe.m_7527_().get(0));

        // Indices 1 and 2 share a higher row at y 6, placed 24 pixels apart at x 61 and x 85.
        builder.addSlot(RecipeIngredientRole.INPUT, 61, 6)
                .addIngredients(recipe.m_7527_().get(1));

        builder.addSlot(RecipeIngredientRole.INPUT, 85, 6)
                .addIngredients(recipe.m_7527_().get(2));

        // The output sits at x 109, y 17, on the same row as ingredient 0. null is accepted
        // because ClaybasintypeRecipe.m_8043_ never reads its argument.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 109, 17)
                .addItemStack(recipe.m_8043_(null));
    }
}
