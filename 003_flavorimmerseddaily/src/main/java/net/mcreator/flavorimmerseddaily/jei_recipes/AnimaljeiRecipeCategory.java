/*
 * Tells JEI how to draw AnimaljeiRecipe. The background is a 155 by 22 strip cut from
 * readbookjei.png, the icon is a STARTBOOK stack, and the title is a fixed literal. JEI ties this
 * category to its recipes through the plugin's Animaljei_Type, and setRecipe lays out one input
 * and one output slot.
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

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModJeiPlugin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AnimaljeiRecipeCategory implements IRecipeCategory<AnimaljeiRecipe> {

    public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "animaljei");
    public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/readbookjei.png");

    private final IDrawable background;
    private final IDrawable icon;

    public AnimaljeiRecipeCategory(IGuiHelper helper) {
        // The drawable starts at the texture's top-left corner, 0 and 0, and is 155 wide by 22
        // high, so slot coordinates below are measured from that corner.
        this.background = helper.createDrawable(TEXTURE, 0, 0, 155, 22);
        this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModItems.STARTBOOK.get()));
    }

    @Override
    public RecipeType<AnimaljeiRecipe> getRecipeType() {
        return FlavorImmersedDailyModJeiPlugin.Animaljei_Type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("请阅读此书！Please read this book！");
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
    public void setRecipe(IRecipeLayoutBuilder builder, AnimaljeiRecipe recipe, IFocusGroup focuses) {
        // Reads ingredient 0, so any recipe shown here needs at least one ingredient. Recipes
        // parsed from JSON always have exactly one.
        builder.addSlot(RecipeIngredientRole.INPUT, 250, 250)
                .addIngredients(recipe.m_7527_().get(0));

        // Passing null works because AnimaljeiRecipe.m_8043_ ignores its argument. The slot sits
        // at x 72, y 3 inside the 155 by 22 background.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 72, 3)
                .addItemStack(recipe.m_8043_(null));
    }
}
