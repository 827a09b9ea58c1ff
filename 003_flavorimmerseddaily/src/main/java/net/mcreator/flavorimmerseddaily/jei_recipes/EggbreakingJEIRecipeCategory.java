/*
 * Shows egg-breaking recipes as a JEI category. The constructor uses the IGuiHelper to build the
 * background and icon once, and JEI reads them back through the getters. For each
 * EggbreakingJEIRecipe, setRecipe adds one input slot filled from the recipe's first ingredient
 * and one output slot filled from its result stack.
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
import net.minecraft.world.item.crafting.Ingredient;

public class EggbreakingJEIRecipeCategory implements IRecipeCategory<EggbreakingJEIRecipe> {
	public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "eggbreaking_jei");
	public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_eggbreaking0.png");
	private final IDrawable background;
	private final IDrawable icon;

	public EggbreakingJEIRecipeCategory(IGuiHelper helper) {
		// Takes a 156 by 48 pixel region from the top-left corner of TEXTURE; the slot coordinates
		// in setRecipe are offsets inside this region.
		this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
		// get() is called while the category is being built, so the EGGBREAKINGMACHINE block must
		// already be registered by then.
		this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.EGGBREAKINGMACHINE.get().m_5456_()));
	}

	public RecipeType<EggbreakingJEIRecipe> getRecipeType() {
		// Must be the same RecipeType object the plugin uses when it adds egg-breaking recipes, or
		// JEI will not list them under this category.
		return FlavorImmersedDailyModJeiPlugin.EggbreakingJEI_Type;
	}

	public Component getTitle() {
		return Component.m_237113_("打蛋器");
	}

	public IDrawable getBackground() {
		return this.background;
	}

	public IDrawable getIcon() {
		return this.icon;
	}

	public void setRecipe(IRecipeLayoutBuilder builder, EggbreakingJEIRecipe recipe, IFocusGroup focuses) {
		// Only index 0 of m_7527_ is read, so a recipe with an empty ingredient list would throw
		// here.
		builder.addSlot(RecipeIngredientRole.INPUT, 43, 21).addIngredients((Ingredient) recipe.m_7527_().get(0));
		// The output slot sits level with the input, 60 pixels to its right; the RegistryAccess
		// argument is passed as null.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 103, 21).addItemStack(recipe.m_8043_(null));
	}
}
