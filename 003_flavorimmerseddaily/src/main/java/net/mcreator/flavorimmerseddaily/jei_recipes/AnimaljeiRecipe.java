/*
 * Defines a recipe holding one ingredient and one output stack, together with a singleton Type and
 * a Serializer. The Serializer builds the recipe from the "output" object and the first entry of
 * the "ingredients" array. Over the network it writes the ingredient count, then each ingredient,
 * then the output, and reads them back in the same order. m_5818_ returns false for every
 * container and level, so the recipe is held only for lookup and display, never matched.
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

public class AnimaljeiRecipe implements Recipe<SimpleContainer> {

    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Holds exactly one entry when read from JSON. When read from the network, its length is
     * whatever count the sender wrote.
     */
    private final NonNullList<Ingredient> recipeItems;

    public AnimaljeiRecipe(ResourceLocation id, ItemStack output, NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Both branches return false, so no container satisfies this recipe on either side.
        if (pLevel.m_5776_()) return false;
        return false;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess access) {
        // Returns the stored stack object itself, so any change a caller makes to it changes this
        // recipe's output.
        return output;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // The access argument is never read, which is why callers in this package pass null.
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

    // ======================== 内部类：Type ========================
    public static class Type implements RecipeType<AnimaljeiRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "animaljei";
    }

    // ======================== 内部类：Serializer ========================
    public static class Serializer implements RecipeSerializer<AnimaljeiRecipe> {

        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("flavor_immersed_daily", "animaljei");

        @Override
        public AnimaljeiRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // The list is sized to 1, so only ingredients[0] is parsed and any later entries are
            // ignored. An empty array fails at ingredients.get(0) with an index error.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new AnimaljeiRecipe(pRecipeId, output, inputs);
        }

        @Nullable
        @Override
        public AnimaljeiRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The size is read from the buffer rather than fixed at 1, so the first value in the
            // buffer must be the count written by m_6178_.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }
            // The output is read after all ingredients. Reading it earlier would take ingredient
            // bytes as an item stack.
            ItemStack output = buf.m_130267_();
            return new AnimaljeiRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, AnimaljeiRecipe recipe) {
            buf.writeInt(recipe.m_7527_().size());
            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // Written last, after the ingredients, to match the read order in m_8005_.
            buf.writeItemStack(recipe.m_8043_(null), false);
        }
    }
}
