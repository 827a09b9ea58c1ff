/*
 * Shows flour-board recipes as a JEI category. The constructor uses the IGuiHelper once to cut a
 * 156 by 48 background from jei_flour.png and to make an icon from the FLOURBOARD block's item.
 * setRecipe reads ingredient indexes 0 and 1 of each FlourboardJEItypeRecipe into two input slots
 * and puts its result stack in one output slot.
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

public class FlourboardJEItypeRecipeCategory implements IRecipeCategory<FlourboardJEItypeRecipe> {
	  /**
	   * Uses the same path as FlourboardJEItypeRecipe.Type.ID and the serializer ID.
	   */
	  public static final ResourceLocation UID = new ResourceLocation("flavor_immersed_daily", "flourboard_je_itype");
	  
	  public static final ResourceLocation TEXTURE = new ResourceLocation("flavor_immersed_daily", "textures/screens/jei_flour.png");
	  
	  private final IDrawable background;
	  
	  private final IDrawable icon;
	  
	  public FlourboardJEItypeRecipeCategory(IGuiHelper helper) {
	    // The region starts at the texture's top-left corner; the slot coordinates below are
	    // relative to it.
	    this.background = helper.createDrawable(TEXTURE, 0, 0, 156, 48);
	    // get() runs during construction, so the FLOURBOARD block must be registered before this
	    // category is created.
	    this.icon = helper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(FlavorImmersedDailyModBlocks.FLOURBOARD.get().m_5456_()));
	  }
	  
	  public RecipeType<FlourboardJEItypeRecipe> getRecipeType() {
		    // Must be the same object the plugin adds flour-board recipes with, or JEI will not
		    // place them in this category.
		    return FlavorImmersedDailyModJeiPlugin.FlourboardJEItype_Type;
	  }
	  
	  public Component getTitle() {
		  return Component.m_237113_("面制品塑型加工");
	  }
	  
	  public IDrawable getBackground() {
	    return this.background;
	  }
	  
	  public IDrawable getIcon() {
	    return this.icon;
	  }
	  
	  public void setRecipe(IRecipeLayoutBuilder builder, FlourboardJEItypeRecipe recipe, IFocusGroup focuses) {
	    // This layout differs from the fridge and dryer categories, with the inputs at (33,17) and
	    // (72,5). get(0) and get(1) require at least two ingredients, which the JSON reader always
	    // provides but a buffer-read recipe with a smaller count may not.
	    builder.addSlot(RecipeIngredientRole.INPUT, 33, 17).addIngredients((Ingredient)recipe.m_7527_().get(0));
	    builder.addSlot(RecipeIngredientRole.INPUT, 72, 5).addIngredients((Ingredient)recipe.m_7527_().get(1));
	    // The output sits at (109,17), level with the first input; the null argument works because
	    // FlourboardJEItypeRecipe.m_8043_ ignores it.
	    builder.addSlot(RecipeIngredientRole.OUTPUT, 109, 17).addItemStack(recipe.m_8043_(null));
	  }
}
