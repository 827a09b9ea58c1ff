/*
 * Holds a recipe of two ingredients and one output stack, which the nested Serializer reads from a
 * data-pack JSON object or a network buffer, and which the nested Type singleton tags. m_5818_
 * returns false on both branches, so the recipe never matches a container. Its contents are read
 * back through m_7527_ and m_8043_, as JEIchoppingboard0RecipeCategory does to fill its slots. The
 * serializer writes the count, then the ingredients, then the output, and reads them back in that
 * same order.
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

public class JEIchoppingboard0Recipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Ingredients in slot order; the JSON path always makes exactly two, while the network path
     * takes its size from the buffer.
     */
    private final NonNullList<Ingredient> recipeItems;

    public JEIchoppingboard0Recipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }


    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Both branches return false, so the result is the same whatever m_5776_ reports.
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
        // Hands out the stored output stack itself, whereas m_8043_ returns it passed through
        // m_41777_; a caller that changes this result changes the recipe's output.
        return output;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any width and height are accepted, zero included.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // Called with null by the serializer's writer and by the JEI category, which works because
        // the registry argument is never read here.
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return JEIchoppingboard0Recipe.Type.INSTANCE;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return JEIchoppingboard0Recipe.Serializer.INSTANCE;
    }

    public static class Type implements RecipeType<JEIchoppingboard0Recipe> {
        private Type() {
        }

        /**
         * Sole instance, returned by m_6671_; the private constructor blocks any other.
         */
        public static final JEIchoppingboard0Recipe.Type INSTANCE = new JEIchoppingboard0Recipe.Type();
        /**
         * Same path as Serializer.ID and JEIchoppingboard0RecipeCategory.UID.
         */
        public static final String ID = "je_ichoppingboard_0";
    }

    public static class Serializer implements RecipeSerializer<JEIchoppingboard0Recipe> {
        /**
         * Sole instance, returned by m_7707_.
         */
        public static final JEIchoppingboard0Recipe.Serializer INSTANCE = new JEIchoppingboard0Recipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "je_ichoppingboard_0");

        @Override
        public JEIchoppingboard0Recipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // The output comes from the "output" object and is read before the "ingredients"
            // array.
            ItemStack outputItemStack = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            JsonArray ingredient = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Creates exactly two entries prefilled with Ingredient.f_43901_, and the loop then
            // overwrites both. With an array of three entries, the third is never read. With a
            // single entry, ingredient.get(1) throws IndexOutOfBoundsException from Gson, so no
            // recipe is built.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(2, Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredient.get(i)));
            }
            return new JEIchoppingboard0Recipe(pRecipeId, outputItemStack, inputs);
        }

        @Nullable
        @Override
        public JEIchoppingboard0Recipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The list length comes from the int that m_6178_ writes first, not from the fixed two
            // used for JSON.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }
            // Read after every ingredient, matching the order in m_6178_.
            ItemStack output = buf.m_130267_();
            return new JEIchoppingboard0Recipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, JEIchoppingboard0Recipe recipe) {
            // The count leads so m_8005_ can size its list; a JSON-loaded recipe always writes 2.
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient elm : recipe.m_7527_()) {
                elm.m_43923_(buf);
            }
            // The output is written last, because m_8005_ reads it with m_130267_ only after all
            // ingredients are read.
            buf.writeItemStack(recipe.m_8043_(null), false);
        }
    }
}
