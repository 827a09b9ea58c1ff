/*
 * Supplies the JEI category that shows each JeidrinkRecipe on a 156 by 48 pixel background cut
 * from the mod's drink texture, with the drinking machine block's item as icon. JEI asks it for
 * the type, title, background and icon, and calls setRecipe per recipe to place five input slots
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

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModBlocks;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModJeiPlugin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class JeidrinkRecipeCategory implements IRecipeCategory<JeidrinkRecipe> {
	public final static ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "jeidrink");
	public final static ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_drink.png");

	private final IDrawable background;
	private final IDrawable icon;

	public JeidrinkRecipeCategory(IGuiHelper gh){
		// Crops the 156 by 48 region at the texture's top-left corner; slot positions in setRecipe
		// are relative to it.
		this.background = gh.createDrawable(TEXTURE, 0, 0, 156, 48);
		this.icon = gh.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.DRINKINGMACHINE.get().m_5456_()));
	}

	@Override
	public RecipeType<JeidrinkRecipe> getRecipeType() {
		// Returns the plugin's shared Jeidrink_Type so recipes registered under that type show in
		// this category.
		return FlavorImmersedDailyModJeiPlugin.Jeidrink_Type;
	}

	@Override
	public Component getTitle() {
		return Component.m_237113_("高级饮料制作机");
	}

	@Override
	public IDrawable getBackground(){
		return this.background;
	}

	@Override
	public IDrawable getIcon() {
		return this.icon;
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, JeidrinkRecipe recipe, IFocusGroup focuses) {
		// Ingredient 0 sits alone on the right, the output beside it at the right edge. Indices 1 to
		// 4 form a 2x2 grid at x 15/39 and y 4/25. Every recipe needs at least five ingredients, or
		// get() throws.
		builder.addSlot(RecipeIngredientRole.INPUT, 114, 16).addIngredients(recipe.m_7527_().get(0));
		builder.addSlot(RecipeIngredientRole.INPUT, 15, 4).addIngredients(recipe.m_7527_().get(1));
		builder.addSlot(RecipeIngredientRole.INPUT, 39, 4).addIngredients(recipe.m_7527_().get(2));
		builder.addSlot(RecipeIngredientRole.INPUT, 15, 25).addIngredients(recipe.m_7527_().get(3));
		builder.addSlot(RecipeIngredientRole.INPUT, 39, 25).addIngredients(recipe.m_7527_().get(4));
		// Output at x 138 plus a 16-pixel item ends at 154, inside the 156-pixel background; null
		// is passed because m_8043_ ignores its argument.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 138, 16).addItemStack(recipe.m_8043_(null));
	}

}
