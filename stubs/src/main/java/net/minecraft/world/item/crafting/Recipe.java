// Stand-in for Minecraft 1.21.1: a recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input, HolderLookup.Provider registries);

    boolean canCraftInDimensions(int width, int height);

    ItemStack getResultItem(HolderLookup.Provider registries);

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();

    default NonNullList<Ingredient> getIngredients() { return NonNullList.create(); }

    /**
     * A recipe with no ingredients counts as complete here; Minecraft calls it incomplete.
     */
    default boolean isIncomplete() { return getIngredients().stream().anyMatch(Ingredient::isEmpty); }

    default ItemStack getToastSymbol() { return ItemStack.EMPTY; }
}
