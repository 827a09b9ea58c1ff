package com.evmeto.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * The stacks an appliance offers to CookingRecipe.matches. Callers may put empty stacks in empty
 * slots; the input is empty only when every stack is.
 */
public record CookingRecipeInput(List<ItemStack> items) implements RecipeInput {

    @Override
    public ItemStack getItem(int index) {
        // An out-of-range index throws from the list rather than returning an empty stack.
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        // An empty list also counts as empty, because allMatch over no stacks is true.
        return items.stream().allMatch(ItemStack::isEmpty);
    }
}
