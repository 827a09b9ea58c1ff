/*
 * Shows dryer recipes in drying mode as a JEI category. The constructor creates a 156 by 48
 * background from jei_dry.png and an icon from the DRYER block's item. setRecipe gives each
 * JEIDRYER0Recipe one input slot from ingredient index 0 and one output slot from m_8043_.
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

public class JEIDRYER0RecipeCategory implements IRecipeCategory<JEIDRYER0Recipe> {
	  /**
	   * Shares the "jeidryer_0" path with JEIDRYER0Recipe.Type.ID and the serializer ID.
	   */
	  public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "jeidryer_0");
	  
	  public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_dry.png");
	  
	  private final IDrawable background;
	  
	  private final IDrawable icon;
	  
	  public JEIDRYER0RecipeCategory(IGuiHelper helper) {
	    // Cuts from the texture's top-left corner; the slot coordinates are offsets inside this
	    // 156 by 48 area.
	    this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
	    this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.DRYER.get().m_5456_()));
	  }
	  
	  public RecipeType<JEIDRYER0Recipe> getRecipeType() {
		    // Must be the same object under which the plugin registers dryer recipes, or none
		    // appear in this category.
		    return FlavorImmersedDailyModJeiPlugin.JEIDRYER0_Type;
	  }
	  
	  public Component getTitle() {
		  return Component.m_237113_("烘干机：烘干模式");
	  }
	  
	  public IDrawable getBackground() {
	    return this.background;
	  }
	  
	  public IDrawable getIcon() {
	    return this.icon;
	  }
	  
	  public void setRecipe(IRecipeLayoutBuilder builder, JEIDRYER0Recipe recipe, IFocusGroup focuses) {
	    // Only index 0 is read, which matches the single ingredient the JSON reader builds; an
	    // empty list would throw here.
	    builder.addSlot(RecipeIngredientRole.INPUT, 43, 21).addIngredients((Ingredient)recipe.m_7527_().get(0));
	    // The output is 60 pixels right of the input at the same height; null works because
	    // JEIDRYER0Recipe.m_8043_ ignores its argument.
	    builder.addSlot(RecipeIngredientRole.OUTPUT, 103, 21).addItemStack(recipe.m_8043_(null));
	  }
}
