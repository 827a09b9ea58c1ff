/*
 * Configures the teapot category in JEI. It shows a 156 by 48 background from jei_teapot.png with
 * the TEAPOT block's item as the icon and a hard-coded title. setRecipe places three input slots
 * in a triangle on the left and one output slot on the right. Recipes must carry at least three
 * ingredients, which the teapot serializer's JSON reader ensures by always building three.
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

public class JEIteapot0RecipeCategory implements IRecipeCategory<JEIteapot0Recipe> {
    /**
     * Equal to JEIteapot0Recipe.Serializer.ID.
     */
    public static final ResourceLocation UID =new ResourceLocation("flavor_immersed_daily","je_iteapot_0");
    public static final ResourceLocation TEXTURE =new ResourceLocation("flavor_immersed_daily","textures/screens/jei_teapot.png");

    private final IDrawable background;
    private final IDrawable icon;
    public JEIteapot0RecipeCategory(IGuiHelper helper){
        this.background=helper.createDrawable(TEXTURE,0,0,156,48);
        // Calls TEAPOT.get(), so the block must already be registered when JEI builds this
        // category.
        this.icon=helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,new ItemStack(FlavorImmersedDailyModBlocks.TEAPOT.get().m_5456_()));
    }
    @Override
    public RecipeType<JEIteapot0Recipe> getRecipeType() {
        // The plugin's type field links this category to the teapot recipes registered under it.
        return FlavorImmersedDailyModJeiPlugin.JEIteapot0_Type;
    }

    @Override
    public Component getTitle() {
        // A fixed title string in the code, not a language key.
        return Component.m_237113_("茶壶");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }
    public IDrawable getIcon() {
        return this.icon;
    }
    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JEIteapot0Recipe recipe, IFocusGroup focuses){
        // The output sits at x 114, y 16, to the right of the inputs, which reach at most x 38.
        builder.addSlot(RecipeIngredientRole.OUTPUT,114,16).addItemStack(recipe.m_8043_(null));
        // Ingredients 0 and 1 share row y 4, 23 pixels apart (15 and 38).
        builder.addSlot(RecipeIngredientRole.INPUT,15,4).addIngredients(recipe.m_7527_().get(0));
        builder.addSlot(RecipeIngredientRole.INPUT,38,4).addIngredients(recipe.m_7527_().get(1));
        // Ingredient 2 sits below the first two at y 26, at x 26, between x 15 and x 38.
        builder.addSlot(RecipeIngredientRole.INPUT,26,26).addIngredients(recipe.m_7527_().get(2));
    }

}
