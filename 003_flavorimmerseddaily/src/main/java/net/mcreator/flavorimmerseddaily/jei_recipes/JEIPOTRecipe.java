/*
 * Describes a pot recipe that holds an id, one output stack and a list of input ingredients, but
 * never matches any container, so it only carries data for JEIPOTRecipeCategory to lay out.
 * Serializer builds it from JSON with exactly six ingredients. Over the network it sends an int
 * count, each ingredient, then the output, and the reader must take these in that same order.
 * m_6671_ and m_7707_ return the single shared Type and Serializer instances.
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

public class JEIPOTRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Order matters to the category: indices 0 to 2 fill the top row of its 3x2 grid, and 3 to 5
     * fill the bottom row.
     */
    private final NonNullList<Ingredient> recipeItems;

    public JEIPOTRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    // Display-only recipe: never matches a container
    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Both branches return false, so the result is the same on either side of the level.
        if (pLevel.m_5776_()) {
            return false;
        }
        return false;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }


    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Returns the stored stack itself, while m_8043_ passes it through m_41777_ first, so a
        // caller that changes this result changes the recipe's own output.
        return output;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts every width and height, zero included.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        // The registry argument is never read, so the serializer and the category can pass null.
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    public static class Type implements RecipeType<JEIPOTRecipe> {
        private Type() { }
        public static final Type INSTANCE = new Type();
        /**
         * Used by both Serializer.ID and JEIPOTRecipeCategory.UID, so both resolve to
         * flavor_immersed_daily:jeipot.
         */
        public static final String ID = "jeipot";
    }

    public static class Serializer implements RecipeSerializer<JEIPOTRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", JEIPOTRecipe.Type.ID);

        @Override
        public JEIPOTRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // The list is sized to six, so only the first six entries of "ingredients" are used.
            // Extra entries are ignored, and an array with fewer than six makes get throw
            // IndexOutOfBoundsException.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(6, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }
            return new JEIPOTRecipe(pRecipeId, output,inputs);
        }

        @Nullable
        @Override
        public JEIPOTRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The size comes from the buffer rather than a fixed six, so the rebuilt recipe has
            // exactly as many ingredients as the sender wrote.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }
            // The output is read last because m_6178_ writes it after all the ingredients.
            ItemStack output = buf.m_130267_();
            return new JEIPOTRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, JEIPOTRecipe recipe) {
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }

            buf.writeItemStack(recipe.m_8043_(null), false);
        }
    }
}
