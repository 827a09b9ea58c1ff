// Stand-in for JEI's runtime: one recipe laid out by its category, recording its slots and what was drawn.
package standin.jei;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.item.ItemStack;

public final class RecipeLayout<T> implements IRecipeLayoutBuilder, IRecipeSlotsView {
    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<ItemStack> stacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStacks(List<ItemStack> itemStacks) {
            stacks.addAll(itemStacks);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            stacks.add(itemStack);
            return this;
        }

        @Override
        public String toString() {
            return role + " " + x + "," + y + " " + stacks;
        }
    }

    public final IRecipeCategory<T> category;
    public final T recipe;
    public final List<Slot> slots = new ArrayList<>();
    /** Where the background and the category drew; its recorded calls are what the layout shows. */
    public final GuiGraphics guiGraphics = new GuiGraphics(Minecraft.getInstance());

    RecipeLayout(IRecipeCategory<T> category, T recipe) {
        this.category = category;
        this.recipe = recipe;
    }

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y);
        slots.add(slot);
        return slot;
    }

    /** The tooltip JEI shows with the mouse at the given point of the recipe. */
    public List<FormattedText> tooltip(double mouseX, double mouseY) {
        List<FormattedText> lines = new ArrayList<>();
        category.getTooltip(lines::add, recipe, this, mouseX, mouseY);
        return lines;
    }
}
