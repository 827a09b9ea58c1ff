/*
 * Describes a recipe type for the steambox JEI category that carries one input ingredient and one
 * output stack. Serializer.m_6729_ builds each recipe from data-pack JSON, while m_6178_ and
 * m_8005_ write and read it for network sync in matching order. The category shows ingredient 0
 * and the output. The container test returns false on every path, so these recipes are used for
 * display.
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

public class JEIste0Recipe implements Recipe<SimpleContainer> {
    /**
     * Id supplied by the loader or network reader and returned unchanged by m_6423_.
     */
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * The constructor keeps the list passed in and m_7527_ hands out that same object, so changes
     * to it show up in this recipe.
     */
    private final NonNullList<Ingredient> recipeItems;

    public JEIste0Recipe(ResourceLocation id,ItemStack output,NonNullList<Ingredient> recipeItems){
        this.id=id;
        this.output=output;
        this.recipeItems=recipeItems;
    }
    // Display-only recipe for JEI: never matches a container
    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Both branches return false; the m_5776_ test does not change the answer.
        if(pLevel.m_5776_()){
            return false;
        } return false;
    }
    @Override
    public NonNullList<Ingredient> m_7527_(){
        return this.recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Gives back the output field itself; m_8043_ instead returns output.m_41777_().
        return output;
    }
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // true for every width and height, 0 included.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        // The RegistryAccess argument is unused, so passing null from m_6178_ or the category is
        // harmless here.
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_(){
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

    public static class Type implements RecipeType<JEIste0Recipe> {
        private Type(){}
        public static final Type INSTANCE = new Type();
        /**
         * Matches the path of Serializer.ID and of the category UID.
         */
        public static final String ID = "je_iste_0";
    }
    public static class Serializer implements RecipeSerializer<JEIste0Recipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID =new ResourceLocation("flavor_immersed_daily","je_iste_0");

        @Override
        public JEIste0Recipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            // Output stack is parsed from the "output" object.
            ItemStack output =ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe,"output"));

            JsonArray ingredients =GsonHelper.m_13933_(pSerializedRecipe,"ingredients");
            // Exactly one slot is made and prefilled with Ingredient.f_43901_, so only the first
            // array element is parsed; more are ignored, and an empty "ingredients" array throws
            // from JsonArray.get(0).
            NonNullList<Ingredient> inputs=NonNullList.m_122780_(1,Ingredient.f_43901_);

            for(int i=0;i<inputs.size();i++){
                inputs.set(i,Ingredient.m_43917_(ingredients.get(i)));
            }
            return new JEIste0Recipe(pRecipeId,output,inputs);
        }
        @Nullable
        @Override
        public JEIste0Recipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Size comes from the int that m_6178_ writes first, so reads must follow the same
            // order: count, ingredients, output.
            NonNullList<Ingredient> inputs=NonNullList.m_122780_(buf.readInt(),Ingredient.f_43901_);

            for(int i=0;i<inputs.size();i++){
                inputs.set(i,Ingredient.m_43940_(buf));

            }
            // The stack is last in the buffer, after every ingredient.
            ItemStack output=buf.m_130267_();

            return new JEIste0Recipe(id,output,inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, JEIste0Recipe recipe) {
            buf.writeInt(recipe.m_7527_().size());
            // Each ingredient follows the count, and the output stack is written after the loop so
            // the reader finds it last.
            for(Ingredient ing:recipe.m_7527_()){
                ing.m_43923_(buf);
            }buf.writeItemStack(recipe.m_8043_(null),false);
        }
    }

}
