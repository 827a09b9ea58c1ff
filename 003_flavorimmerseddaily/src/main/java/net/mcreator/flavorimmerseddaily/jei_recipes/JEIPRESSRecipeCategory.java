/*
 * Describes how a JEIPRESSRecipe is shown in a recipe viewer. It has a background cut from the
 * jei_pressure texture, an icon built from an ItemStack of the PRESSURECOOKER block, a fixed
 * title, and three input slots plus one output slot. setRecipe reads indexes 0, 1 and 2 of the
 * recipe's ingredient list, which the JSON reader always fills.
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

public class JEIPRESSRecipeCategory implements IRecipeCategory<JEIPRESSRecipe> {
    public final static ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "jeipress");
    public final static ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_pressure.png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIPRESSRecipeCategory(IGuiHelper helper) {
        // Takes the 156 by 48 region at the texture's top-left corner. With 16-pixel slots, the
        // output at x 119 ends at 135 and the lowest input at y 26 ends at 42, both inside that
        // region.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.PRESSURECOOKER.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIPRESSRecipe> getRecipeType() {
        // Comes from FlavorImmersedDailyModJeiPlugin, not from JEIPRESSRecipe.Type, which is a
        // separate Minecraft recipe type.
        return FlavorImmersedDailyModJeiPlugin.JEIPRESS_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("高压锅");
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
    public void setRecipe(IRecipeLayoutBuilder builder, JEIPRESSRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.OUTPUT, 119, 25).addItemStack(recipe.m_8043_(null));
        // get(1) and get(2) throw if the list is shorter than three, which only a buffer carrying
        // a smaller count could produce.
        builder.addSlot(RecipeIngredientRole.INPUT, 20, 16).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.INPUT, 42, 7).addIngredients(recipe.m_7527_().get(1));
        builder.addSlot(RecipeIngredientRole.INPUT, 42, 26).addIngredients(recipe.m_7527_().get(2));
    }
}
