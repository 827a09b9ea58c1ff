/*
 * Holds a recipe with a single ingredient and one output stack, which the nested Serializer builds
 * from a data-pack JSON object or a network buffer, and which the nested Type singleton tags.
 * m_5818_ returns false on both branches, so no container ever matches it.
 * JEIfryingpanRecipeCategory reads its contents through m_7527_ and m_8043_ to fill its two slots.
 * The serializer writes the count, then the ingredient, then the output, and reads them back in
 * that same order.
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

public class JEIfryingpanRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Ingredients in slot order; the JSON path always makes a list of one, while the network path
     * sizes it from the buffer.
     */
    private final NonNullList<Ingredient> recipeItems;

    public JEIfryingpanRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }


    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Both branches return false, so m_5776_ has no effect on the result.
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
        // Hands back the stored output stack itself, whereas m_8043_ returns it passed through
        // m_41777_; changing this result changes the recipe's output.
        return output;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Accepts any width and height, zero included.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // The serializer's writer and the JEI category both pass null here, which works because
        // the registry argument is never read.
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return JEIfryingpanRecipe.Type.INSTANCE;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return JEIfryingpanRecipe.Serializer.INSTANCE;
    }

    public static class Type implements RecipeType<JEIfryingpanRecipe> {
        private Type() {
        }

        /**
         * Sole instance, returned by m_6671_; the private constructor rules out any other.
         */
        public static final JEIfryingpanRecipe.Type INSTANCE = new JEIfryingpanRecipe.Type();
        /**
         * Same path as Serializer.ID and JEIfryingpanRecipeCategory.UID.
         */
        public static final String ID = "je_ifryingpan";
    }

    public static class Serializer implements RecipeSerializer<JEIfryingpanRecipe> {
        /**
         * Sole instance, returned by m_7707_.
         */
        public static final JEIfryingpanRecipe.Serializer INSTANCE = new JEIfryingpanRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "je_ifryingpan");

        @Override
        public JEIfryingpanRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // The "output" object is read first, then the "ingredients" array.
            ItemStack outputItemStack = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            JsonArray ingredient = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Creates exactly one entry prefilled with Ingredient.f_43901_, and the loop
            // overwrites it once. With an array of three entries, only index 0 is used. With an
            // empty array, ingredient.get(0) throws IndexOutOfBoundsException from Gson, so no
            // recipe is built.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredient.get(i)));
            }
            return new JEIfryingpanRecipe(pRecipeId, outputItemStack, inputs);
        }

        @Nullable
        @Override
        public JEIfryingpanRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The length comes from the int that m_6178_ writes first, not from the fixed one used
            // for JSON.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }
            // The output follows the ingredients here, matching the write order in m_6178_.
            ItemStack output = buf.m_130267_();
            return new JEIfryingpanRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, JEIfryingpanRecipe recipe) {
            // The count goes first so m_8005_ knows how many ingredients to read; JSON-loaded
            // recipes always write 1.
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient elm : recipe.m_7527_()) {
                elm.m_43923_(buf);
            }
            // The output is written last, because m_8005_ reads it with m_130267_ only after the
            // ingredients.
            buf.writeItemStack(recipe.m_8043_(null), false);
        }
    }
}
