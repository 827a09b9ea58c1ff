/*
 * Describes how a JEISTONERecipe is shown in a recipe viewer. It has a background cut from the
 * jei_stone texture, an icon from an ItemStack of the MILLSTONE block, a fixed title, and one
 * input slot and one output slot on the same row. setRecipe reads only index 0 of the ingredient
 * list, plus the output from m_8043_.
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

public class JEISTONERecipeCategory implements IRecipeCategory<JEISTONERecipe> {
    public final static ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "jeistone");
    public final static ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_stone.png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEISTONERecipeCategory(IGuiHelper helper) {
        // Uses the 156 by 48 region at the texture's top-left. With 16-pixel slots, the output
        // slot at x 109 ends at 125, inside that width.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.MILLSTONE.get().m_5456_()));
    }

    @Override
    public RecipeType<JEISTONERecipe> getRecipeType() {
        // Taken from FlavorImmersedDailyModJeiPlugin, separate from the Minecraft recipe type in
        // JEISTONERecipe.Type.
        return FlavorImmersedDailyModJeiPlugin.JEISTONE_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("石磨");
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
    public void setRecipe(IRecipeLayoutBuilder builder, JEISTONERecipe recipe, IFocusGroup focuses) {
        // get(0) throws only on an empty list, which a buffer read with a count of zero would
        // produce.
        builder.addSlot(RecipeIngredientRole.INPUT, 33, 17).addIngredients(recipe.m_7527_().get(0));
        // Passing null works because m_8043_ ignores its argument.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 109, 17).addItemStack(recipe.m_8043_(null));
    }
}
