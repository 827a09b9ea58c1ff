/*
 * Shows fridge recipes as a JEI category. The constructor builds a 156 by 48 background from
 * TEXTURE and an icon from the FRIDGE block's item. setRecipe places two input slots from
 * ingredient indexes 0 and 1 and one output slot from FfridgejeiRecipe.m_8043_.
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

public class FfridgejeiRecipeCategory implements IRecipeCategory<FfridgejeiRecipe> {
	/**
	 * The path "ffridgejei" is the same string as FfridgejeiRecipe.Type.ID and the path of the
	 * serializer's ID.
	 */
	public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "ffridgejei");
	public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_fridge.png");
	private final IDrawable background;
	private final IDrawable icon;

	public FfridgejeiRecipeCategory(IGuiHelper helper) {
		// The background is the top-left 156 by 48 pixels of TEXTURE; the slot positions in
		// setRecipe are pixel offsets within it.
		this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
		this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.FRIDGE.get().m_5456_()));
	}

	public RecipeType<FfridgejeiRecipe> getRecipeType() {
		// Must be the same object the plugin registers fridge recipes under, or those recipes will
		// not appear here.
		return FlavorImmersedDailyModJeiPlugin.Ffridgejei_Type;
	}

	public Component getTitle() {
		return Component.m_237113_("冰箱");
	}

	public IDrawable getBackground() {
		return this.background;
	}

	public IDrawable getIcon() {
		return this.icon;
	}

	public void setRecipe(IRecipeLayoutBuilder builder, FfridgejeiRecipe recipe, IFocusGroup focuses) {
		// get(0) and get(1) need at least two ingredients. The JSON reader always supplies two,
		// but a recipe read from a buffer with a smaller count would throw here.
		builder.addSlot(RecipeIngredientRole.INPUT, 43, 21).addIngredients((Ingredient) recipe.m_7527_().get(0));
		// The second input sits at (73,8), higher than the first input at (43,21) and between it
		// and the output at (103,21).
		builder.addSlot(RecipeIngredientRole.INPUT, 73, 8).addIngredients((Ingredient) recipe.m_7527_().get(1));
		// null is accepted because FfridgejeiRecipe.m_8043_ ignores its argument and returns
		// m_41777_ of the stored output.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 103, 21).addItemStack(recipe.m_8043_(null));
	}
}
