/*
 * Describes how a JEIYAZHA0Recipe is shown in a recipe viewer. It has a background cut from the
 * jei_yaz texture, an icon from an ItemStack of the SQUEEZINGMACHINE block, a fixed title, and one
 * input slot and one output slot placed side by side. setRecipe reads only index 0 of the
 * ingredient list and the output from m_8043_.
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

public class JEIYAZHA0RecipeCategory implements IRecipeCategory<JEIYAZHA0Recipe> {
    public final static ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "jeiyazha_0");
    public final static ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_yaz.png");
    private final IDrawable background;
    private final IDrawable icon;

    public JEIYAZHA0RecipeCategory(IGuiHelper helper) {
        // Uses the 156 by 48 top-left region of TEXTURE. A 16-pixel slot at y 17 ends at 33,
        // inside the 48-pixel height.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.SQUEEZINGMACHINE.get().m_5456_()));
    }

    @Override
    public RecipeType<JEIYAZHA0Recipe> getRecipeType() {
        // Supplied by FlavorImmersedDailyModJeiPlugin, distinct from the Minecraft type in
        // JEIYAZHA0Recipe.Type.
        return FlavorImmersedDailyModJeiPlugin.JEIYAZHA0_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("压榨机");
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
    public void setRecipe(IRecipeLayoutBuilder builder, JEIYAZHA0Recipe recipe, IFocusGroup focuses) {
        // Throws if the ingredient list is empty, as after a buffer read with a count of zero.
        builder.addSlot(RecipeIngredientRole.INPUT, 33, 17).addIngredients(recipe.m_7527_().get(0));
        // null is accepted because m_8043_ never reads its argument.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 109, 17).addItemStack(recipe.m_8043_(null));
    }
}
