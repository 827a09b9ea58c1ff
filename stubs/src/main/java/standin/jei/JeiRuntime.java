// Stand-in for JEI's runtime: runs the JEI plugins' registration phases and keeps what they registered.
package standin.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public final class JeiRuntime {
    /** A transfer handler as a plugin registered it. */
    public record TransferHandler(Class<?> menuClass, MenuType<?> menuType, RecipeType<?> recipeType,
                                  int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {}

    public final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final List<TransferHandler> transferHandlers = new ArrayList<>();
    public final GuiHelper guiHelper = new GuiHelper();

    /** Runs each registration phase over all plugins, in the given order, as JEI does once the client has joined a world. */
    public static JeiRuntime run(List<IModPlugin> plugins) {
        JeiRuntime jei = new JeiRuntime();
        IRecipeCategoryRegistration categoryRegistration = new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
                for (IRecipeCategory<?> category : recipeCategories) {
                    jei.categories.put(category.getRecipeType().getUid(), category);
                }
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return jei.guiHelper;
            }
        };
        IRecipeRegistration recipeRegistration = new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
                jei.recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
            }
        };
        IRecipeCatalystRegistration catalystRegistration = (ingredient, recipeTypes) -> {
            for (RecipeType<?> recipeType : recipeTypes) {
                jei.catalysts.computeIfAbsent(recipeType, t -> new ArrayList<>()).add(ingredient);
            }
        };
        IRecipeTransferRegistration transferRegistration = new IRecipeTransferRegistration() {
            @Override
            public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(Class<? extends C> containerClass, MenuType<C> menuType, RecipeType<R> recipeType,
                                                                                       int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
                jei.transferHandlers.add(new TransferHandler(containerClass, menuType, recipeType,
                        recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
            }
        };
        // Only these four phases run; hooks such as registerItemSubtypes, registerGuiHandlers,
        // registerAdvanced and onRuntimeAvailable are never called, unlike JEI.
        plugins.forEach(p -> p.registerCategories(categoryRegistration));
        plugins.forEach(p -> p.registerRecipes(recipeRegistration));
        plugins.forEach(p -> p.registerRecipeCatalysts(catalystRegistration));
        plugins.forEach(p -> p.registerRecipeTransferHandlers(transferRegistration));
        return jei;
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> recipeType) {
        return (IRecipeCategory<T>) categories.get(recipeType.getUid());
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType, List.of());
    }

    /** Lays out one recipe as JEI's recipe screen does: slots from setRecipe, then the background and the category's own drawing. */
    public static <T> RecipeLayout<T> layout(IRecipeCategory<T> category, T recipe) {
        RecipeLayout<T> layout = new RecipeLayout<>(category, recipe);
        // An empty focus group is passed, whereas JEI passes the focuses of the current lookup.
        category.setRecipe(layout, recipe, new IFocusGroup() {});
        // Slots are recorded in the layout but their ingredients are never drawn here, unlike
        // JEI's recipe screen, which renders each slot's contents.
        category.getBackground().draw(layout.guiGraphics, 0, 0);
        // The mouse is always given as 0,0, the recipe's top-left corner, where JEI passes the
        // real cursor position.
        category.draw(recipe, layout, layout.guiGraphics, 0, 0);
        return layout;
    }

    /** One line per category: "category <uid> (<title>): N recipes". */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (IRecipeCategory<?> category : categories.values()) {
            lines.add("category " + category.getRecipeType().getUid() + " (" + category.getTitle().getString() + "): "
                    + getRecipes(category.getRecipeType()).size() + " recipes");
        }
        return lines;
    }
}
