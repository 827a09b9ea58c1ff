/*
 * Holds a dryer recipe for display, with an id, an output stack and a list of ingredients, and
 * unlike the fridge and flour-board recipes it reads only one ingredient from JSON. Serializer
 * also moves recipes through a network buffer as a count, then each ingredient, then the output.
 * m_8005_ reads fields in the order m_6178_ writes them. m_5818_ returns false in both branches,
 * so no container ever matches. Type.INSTANCE is the single type object m_6671_ hands out.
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

public class JEIDRYER0Recipe implements Recipe<SimpleContainer> {
	private final ResourceLocation id;

	private final ItemStack output;

	private final NonNullList<Ingredient> recipeItems;

	public JEIDRYER0Recipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
	}

	/**
	 * Whatever side pLevel is on, the result is false; pContainer is never read.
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
	 * Returns the stored output stack directly, whereas m_8043_ returns m_41777_ of it.
	 */
	public ItemStack m_5874_(SimpleContainer inventory, RegistryAccess ra) {
		return this.output;
	}

	/**
	 * Accepts every width and height.
	 */
	public boolean m_8004_(int pWidth, int pHeight) {
		return true;
	}

	/**
	 * Ignores ra, so the serializer and the category can safely pass null.
	 */
	public ItemStack m_8043_(RegistryAccess ra) {
		return this.output.m_41777_();
	}

	public ResourceLocation m_6423_() {
		return this.id;
	}

	public RecipeType<?> m_6671_() {
		return JEIDRYER0Recipe.Type.INSTANCE;
	}

	public RecipeSerializer<?> m_7707_() {
		return JEIDRYER0Recipe.Serializer.INSTANCE;
	  }

	  public static class Serializer implements RecipeSerializer<JEIDRYER0Recipe> {
	    public static final JEIDRYER0Recipe.Serializer INSTANCE = new JEIDRYER0Recipe.Serializer();

	    /**
	     * The path "jeidryer_0" matches Type.ID and JEIDRYER0RecipeCategory.UID.
	     */
	    public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "jeidryer_0");

	    public JEIDRYER0Recipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
	    	ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
	    	JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
	    	// Sized to 1, so only the first array element is used and any later ones are ignored.
	    	// An empty "ingredients" array throws on ingredients.get(0).
	    	NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);
	    	for (int i = 0; i < inputs.size(); i++)
	    		inputs.set(i, Ingredient.m_43917_(ingredients.get(i))); 
	    	return new JEIDRYER0Recipe(pRecipeId, output, inputs);
	    }

	    @Nullable
	    public JEIDRYER0Recipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
	    	// Takes the count from the buffer instead of assuming 1, so it mirrors whatever size
	    	// m_6178_ wrote.
	    	NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
	    	for (int i = 0; i < inputs.size(); i++)
	    		inputs.set(i, Ingredient.m_43940_(buf));
	    	// Comes after the ingredient loop to match the write order in m_6178_.
	    	ItemStack output = buf.m_130267_();
	    	return new JEIDRYER0Recipe(id, output, inputs);
	    }

	    public void m_6178_(FriendlyByteBuf buf, JEIDRYER0Recipe recipe) {
	    	// The count leads the data so m_8005_ can size the list before reading.
	    	buf.writeInt(recipe.m_7527_().size());
	    	for (Ingredient ing : recipe.m_7527_())
	    		ing.m_43923_(buf); 
	    	buf.writeItemStack(recipe.m_8043_((RegistryAccess) null), false);
	    }
	  }

	  public static class Type implements RecipeType<JEIDRYER0Recipe> {
	    /**
	     * A private constructor means INSTANCE is the only Type that exists.
	     */
	    private Type() {}

	    public static final JEIDRYER0Recipe.Type INSTANCE = new JEIDRYER0Recipe.Type();

	    public static final String ID = "jeidryer_0";
	  }
}
