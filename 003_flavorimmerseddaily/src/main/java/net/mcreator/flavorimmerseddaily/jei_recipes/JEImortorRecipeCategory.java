/*
 * Tells JEI how to draw a stone mortar recipe: a 156 by 48 strip cut from the top-left corner of
 * yan_bo_jei.png as the background, the STONE_MORTAR block's item as the icon, a hard-coded title,
 * and two slots. setRecipe places ingredient 0 on the left and the output on the right.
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

public class JEImortorRecipeCategory implements IRecipeCategory<JEImortorRecipe> {
    /**
     * Same namespace and path as JEImortorRecipe.Serializer.ID.
     */
    public static final ResourceLocation UID =new ResourceLocation("flavor_immersed_daily","je_imortor");
    public static final ResourceLocation TEXTURE =new ResourceLocation("flavor_immersed_daily","textures/screens/yan_bo_jei.png");

    private final IDrawable background;
    private final IDrawable icon;
    public JEImortorRecipeCategory(IGuiHelper helper){
        this.background=helper.createDrawable(TEXTURE,0,0,156,48);
        // The icon stack is made from the item of the STONE_MORTAR block, so the block must be
        // registered before this constructor runs.
        this.icon=helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,new ItemStack(FlavorImmersedDailyModBlocks.STONE_MORTAR.get().m_5456_()));
    }
    @Override
    public RecipeType<JEImortorRecipe> getRecipeType() {
        // Returns the type held by the plugin, which ties this category to the recipes the plugin
        // registers under that type.
        return FlavorImmersedDailyModJeiPlugin.JEImortor_Type;
    }

    @Override
    public Component getTitle() {
        // The title text is written in the code rather than looked up by key.
        return Component.m_237113_("研钵捣");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }
    public IDrawable getIcon() {
        return this.icon;
    }
@Override
    public void setRecipe(IRecipeLayoutBuilder builder, JEImortorRecipe recipe, IFocusGroup focuses){
    // Reads only index 0; the JSON reader always builds exactly one ingredient, so this holds for
    // recipes loaded from data packs.
    builder.addSlot(RecipeIngredientRole.INPUT,33,17).addIngredients(recipe.m_7527_().get(0));
    // Output slot sits 76 pixels right of the input (109 minus 33) on the same row, inside the
    // 156-pixel-wide background.
    builder.addSlot(RecipeIngredientRole.OUTPUT,109,17).addItemStack(recipe.m_8043_(null));
}

}
