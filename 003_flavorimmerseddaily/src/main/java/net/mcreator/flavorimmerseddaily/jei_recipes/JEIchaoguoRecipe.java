/*
 * Holds a recipe of six ingredients and one output stack, built either from a data-pack JSON
 * object or from a network buffer by the nested Serializer, and tagged with the nested Type
 * singleton. m_5818_ returns false on both branches, so no container ever matches it. Its data is
 * read back through m_7527_, m_8043_ and m_6423_, as JEIchaoguoRecipeCategory does when it lays
 * out slots. The serializer's write order (count, then ingredients, then output) must mirror its
 * read order or decoding misreads the buffer.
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

public class JEIchaoguoRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Ingredients in slot order; the JSON path always fills exactly six, while the network path
     * sizes the list from the count stored in the buffer.
     */
    private final NonNullList<Ingredient> recipeItems;

    public JEIchaoguoRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }


    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Both branches return false, so whatever m_5776_ reports for the level, this recipe never
        // matches.
        if (pLevel.m_5776_()) {
            return false;
        } else {
            return false;
        }
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess access) {
        // Returns the stored output stack itself, whereas m_8043_ passes it through m_41777_
        // first; changes a caller makes to this result reach the recipe's own output.
        return output;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts any width and height, zero included.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // The serializer's writer and the JEI category both call this with null, which works
        // because this method never reads its registry argument.
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return JEIchaoguoRecipe.Type.INSTANCE;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return JEIchaoguoRecipe.Serializer.INSTANCE;
    }

    public static class Type implements RecipeType<JEIchaoguoRecipe> {
        private Type() {
        }

        /**
         * Sole instance, returned by m_6671_; the private constructor prevents any other from
         * being made.
         */
        public static final JEIchaoguoRecipe.Type INSTANCE = new JEIchaoguoRecipe.Type();
        /**
         * Same path as Serializer.ID and JEIchaoguoRecipeCategory.UID.
         */
        public static final String ID = "je_ichaoguo";
    }

    public static class Serializer implements RecipeSerializer<JEIchaoguoRecipe> {
        /**
         * Sole instance, returned by m_7707_.
         */
        public static final JEIchaoguoRecipe.Serializer INSTANCE = new JEIchaoguoRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "je_ichaoguo");

        @Override
        public JEIchaoguoRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // The output is read from the "output" object before the "ingredients" array is
            // touched.
            ItemStack outputItemStack = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            JsonArray ingredient = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Creates exactly six entries prefilled with Ingredient.f_43901_, and the loop then
            // replaces each one. With an array of eight entries, indices 6 and 7 are never read.
            // With four entries, ingredient.get(4) throws IndexOutOfBoundsException from Gson, so
            // no recipe is built.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(6, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredient.get(i)));
            }
            return new JEIchaoguoRecipe(pRecipeId, outputItemStack, inputs);
        }

        @Nullable
        @Override
        public JEIchaoguoRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Sizes the list from the int that m_6178_ writes first rather than assuming six, then
            // reads that many ingredients in order.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }
            // The output is read only after every ingredient, matching the order m_6178_ writes
            // them in.
            ItemStack output = buf.m_130267_();
            return new JEIchaoguoRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, JEIchaoguoRecipe recipe) {
            // The count goes first so m_8005_ knows how many ingredients follow; for a JSON-loaded
            // recipe it is always 6.
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient elm : recipe.m_7527_()) {
                elm.m_43923_(buf);
            }
            // The output goes last, after the ingredients, because m_8005_ reads it with m_130267_
            // only once all ingredients are read.
            buf.writeItemStack(recipe.m_8043_(null), false);
        }
    }
}
