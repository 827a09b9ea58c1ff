/*
 * Holds a fridge recipe with an id, one output stack and a list of ingredients, and does not act
 * as a real matching recipe. Serializer builds instances from JSON, where there are always exactly
 * two ingredients, or from a network buffer. The buffer form is a count, then that many
 * ingredients, then the output, and m_8005_ and m_6178_ must keep that same order. Type is the
 * single RecipeType object that m_6671_ returns. m_5818_ returns false in both branches, so a
 * container check against this recipe never succeeds.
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

public class FfridgejeiRecipe implements Recipe<SimpleContainer> {
	private final ResourceLocation id;

	private final ItemStack output;

	private final NonNullList<Ingredient> recipeItems;

	public FfridgejeiRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
	}

	/**
	 * Both branches return false, whichever side pLevel reports; the container is never inspected.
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
	 * Returns the stored output stack itself, while m_8043_ returns m_41777_ of it.
	 */
	public ItemStack m_5874_(SimpleContainer inventory, RegistryAccess ra) {
		return this.output;
	}

	/**
	 * Accepts any width and height, including zero.
	 */
	public boolean m_8004_(int pWidth, int pHeight) {
		return true;
	}

	/**
	 * Ignores ra, which is why callers elsewhere pass null.
	 */
	public ItemStack m_8043_(RegistryAccess ra) {
		return this.output.m_41777_();
	}

	public ResourceLocation m_6423_() {
		return this.id;
	}

	public RecipeType<?> m_6671_() {
		return FfridgejeiRecipe.Type.INSTANCE;
	}

	public RecipeSerializer<?> m_7707_() {
		return FfridgejeiRecipe.Serializer.INSTANCE;
	}

	public static class Serializer implements RecipeSerializer<FfridgejeiRecipe> {
		public static final Serializer INSTANCE = new Serializer();

		public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "ffridgejei");

		public FfridgejeiRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
			ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
			JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
			// The list size is fixed at 2 and pre-filled with Ingredient.f_43901_, and the loop
			// then replaces both entries. A JSON array with fewer than two elements therefore
			// throws from ingredients.get. An array of three entries keeps only the first two.
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(2, Ingredient.f_43901_);
			for (int i = 0; i < inputs.size(); i++)
				inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
			return new FfridgejeiRecipe(pRecipeId, output, inputs);
		}

		@Nullable
		public FfridgejeiRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
			// Here the size comes from the buffer, so it follows whatever count m_6178_ wrote
			// rather than the fixed 2 used for JSON.
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
			for (int i = 0; i < inputs.size(); i++)
				inputs.set(i, Ingredient.m_43940_(buf));
			// The output is read only after every ingredient, matching the order in which m_6178_
			// writes them.
			ItemStack output = buf.m_130267_();
			return new FfridgejeiRecipe(id, output, inputs);
		}

		public void m_6178_(FriendlyByteBuf buf, FfridgejeiRecipe recipe) {
			// The count goes first so that m_8005_ knows how many ingredients to read back before
			// the output stack.
			buf.writeInt(recipe.m_7527_().size());
			for (Ingredient ing : recipe.m_7527_())
				ing.m_43923_(buf);
			buf.writeItemStack(recipe.m_8043_((RegistryAccess) null), false);
		}
	}

	public static class Type implements RecipeType<FfridgejeiRecipe> {
		/**
		 * The private constructor keeps INSTANCE as the only Type object, so comparisons by
		 * identity against it hold.
		 */
		private Type() {
		}

		public static final FfridgejeiRecipe.Type INSTANCE = new FfridgejeiRecipe.Type();

		public static final String ID = "ffridgejei";
	}
}
