/*
 * Describes a drink recipe of ingredients plus one output stack, parsed from JSON by the nested
 * Serializer and sent over the network as a count, the ingredients, then the output. The nested
 * Type and Serializer each hold one shared INSTANCE, returned by m_6671_ and m_7707_. m_5818_
 * returns false in every case, so the recipe serves as data for the JEI category that lays it out.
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

public class JeidrinkRecipe implements Recipe<SimpleContainer> {
	private final ResourceLocation id;
	private final ItemStack output;
	/**
	 * Five entries when parsed from JSON; from the network, whatever count the buffer gives.
	 */
	private final NonNullList<Ingredient> recipeItems;

	public JeidrinkRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
		this.id = id;
		this.output = output;
		this.recipeItems = recipeItems;
	}

	// Only shown in JEI; never matches an actual container
	@Override
	public boolean m_5818_(SimpleContainer inventory, Level level) {
		if (level.m_5776_()) {
			return false;
		}

		return false;
	}

	@Override
	public NonNullList<Ingredient> m_7527_() {
		return recipeItems;
	}

	@Override
	public ItemStack m_5874_(SimpleContainer inv, RegistryAccess registryAccess) {
		// Returns the stored output field itself, while m_8043_ below returns the result of
		// m_41777_ on it.
		return output;
	}

	@Override
	public boolean m_8004_(int width, int height) {
		// Accepts any width and height.
		return true;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
		return output.m_41777_();
	}

	@Override
	public ResourceLocation m_6423_() {
		return id;
	}

	@Override
	public RecipeType<?> m_6671_() {
		return JeidrinkRecipe.Type.INSTANCE;
	}

	@Override
	public RecipeSerializer<?> m_7707_() {
		return JeidrinkRecipe.Serializer.INSTANCE;
	}

	public static class Type implements RecipeType<JeidrinkRecipe> {
		private Type() {
		}

		public static final JeidrinkRecipe.Type INSTANCE = new JeidrinkRecipe.Type();
		public static final String ID = "jeidrink";
	}

	public static class Serializer implements RecipeSerializer<JeidrinkRecipe> {
		public static final JeidrinkRecipe.Serializer INSTANCE = new JeidrinkRecipe.Serializer();
		public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "jeidrink");

		@Override
		public JeidrinkRecipe m_6729_(ResourceLocation id, JsonObject json) {
			ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));

			JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
			// Fixed at five slots, each starting as Ingredient.f_43901_ until the loop replaces
			// it.
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(5, Ingredient.f_43901_);

			// Reads exactly five array entries: a shorter array makes ingredients.get throw, and
			// extra entries are ignored.
			for (int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
			}

			return new JeidrinkRecipe(id, output, inputs);
		}

		@Nullable
		@Override
		public JeidrinkRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
			// The leading int sets the list size, matching the count m_6178_ writes first.
			NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

			for (int i = 0; i < inputs.size(); i++) {
				inputs.set(i, Ingredient.m_43940_(buf));
			}

			// Output is read after the ingredients because m_6178_ writes it last.
			ItemStack output = buf.m_130267_();
			return new JeidrinkRecipe(id, output, inputs);
		}

		@Override
		public void m_6178_(FriendlyByteBuf buf, JeidrinkRecipe recipe) {
			buf.writeInt(recipe.m_7527_().size());

			for (Ingredient ing : recipe.m_7527_()) {
				ing.m_43923_(buf);
			}

			// Passing null works here because this class's m_8043_ never uses its argument.
			buf.writeItemStack(recipe.m_8043_(null), false);
		}
	}
}
