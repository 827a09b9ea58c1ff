/*
 * Holds a flour-board recipe used for display: an id, an output stack and a list of ingredients.
 * Serializer reads it from JSON with exactly two ingredients, or from a network buffer as a count
 * followed by the ingredients and then the output. m_6178_ writes the buffer in that same order.
 * m_5818_ returns false in both branches, so this recipe never matches a container. Type.INSTANCE
 * and Serializer.INSTANCE are the shared objects that m_6671_ and m_7707_ return.
 */
package net.mcreator.flavorimmerseddaily.jei_recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

public class FlourboardJEItypeRecipe implements Recipe<SimpleContainer> {
	private final ResourceLocation id;

	private final ItemStack output;

	private final NonNullList<Ingredient> recipeItems;

	public FlourboardJEItypeRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
	}

	/**
	 * Returns false on either side of pLevel; the container contents are never checked.
	 */
	public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
		if (pLevel.m_5776_())
			return false;
		return false;
	}

	public NonNullList<Ingredient> m_7527_() {
		return this.recipeItems;
	}

	/**
	 * Hands back the stored output stack itself rather than the m_41777_ result that m_8043_
	 * returns.
	 */
	public ItemStack m_5874_(SimpleContainer inventory, RegistryAccess ra) {
		return this.output;
	}

	/**
	 * Fits every grid size, including 0 by 0.
	 */
	public boolean m_8004_(int pWidth, int pHeight) {
		return true;
	}

	/**
	 * The ra argument is unused, which lets callers pass null.
	 */
	public ItemStack m_8043_(RegistryAccess ra) {
		return this.output.m_41777_();
	}

	public ResourceLocation m_6423_() {
		return this.id;
	}

	public RecipeType<?> m_6671_() {
		return FlourboardJEItypeRecipe.Type.INSTANCE;
	}

	public RecipeSerializer<?> m_7707_() {
		return FlourboardJEItypeRecipe.Serializer.INSTANCE;
	  }

	  public static class Serializer implements RecipeSerializer<FlourboardJEItypeRecipe> {
	    public static final FlourboardJEItypeRecipe.Serializer INSTANCE = new FlourboardJEItypeRecipe.Serializer();

	    /**
	     * The path "flourboard_je_itype" matches Type.ID and the category's UID path.
	     */
	    public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "flourboard_je_itype");

	    public FlourboardJEItypeRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
	    	ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
	    	JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
	    	// The list is sized to 2 and seeded with Ingredient.f_43901_, then both slots are
	    	// overwritten from the array. An array holding one element throws on
	    	// ingredients.get(1). With four elements, entries 2 and 3 are dropped.
	    	NonNullList<Ingredient> inputs = NonNullList.m_122780_(2, Ingredient.f_43901_);
	    	for (int i = 0; i < inputs.size(); i++)
	    		inputs.set(i, Ingredient.m_43917_(ingredients.get(i))); 
	    	return new FlourboardJEItypeRecipe(pRecipeId, output, inputs);
	    }

	    @Nullable
	    public FlourboardJEItypeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
	    	// The count is taken from the buffer, so this path is not limited to the two
	    	// ingredients the JSON path produces.
	    	NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
	    	for (int i = 0; i < inputs.size(); i++)
	    		inputs.set(i, Ingredient.m_43940_(buf));
	    	// Read last, because m_6178_ writes the output after the ingredients.
	    	ItemStack output = buf.m_130267_();
	    	return new FlourboardJEItypeRecipe(id, output, inputs);
	    }

	    public void m_6178_(FriendlyByteBuf buf, FlourboardJEItypeRecipe recipe) {
	    	// The size is written first so the reader can allocate the list before reading the
	    	// ingredients.
	    	buf.writeInt(recipe.m_7527_().size());
	    	for (Ingredient ing : recipe.m_7527_())
	    		ing.m_43923_(buf); 
	    	// Passes null because m_8043_ ignores the RegistryAccess.
	    	buf.writeItemStack(recipe.m_8043_((RegistryAccess) null), false);
	    }
	  }

	  public static class Type implements RecipeType<FlourboardJEItypeRecipe> {
	    /**
	     * Private, so INSTANCE stays the single Type object.
	     */
	    private Type() {}

	    public static final FlourboardJEItypeRecipe.Type INSTANCE = new FlourboardJEItypeRecipe.Type();

	    public static final String ID = "flourboard_je_itype";
	  }
}
