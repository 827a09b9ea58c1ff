/*
 * Checks that, once the test datapack is booted, the JEI runtime lists each cooking recipe under
 * the category of the appliance it names, and lists a recipe with no appliance under every
 * category. categoriesOf walks every ApplianceType and asks the runtime for the recipes of that
 * appliance's JEI recipe type, matching by id. The first test also pins one recipe's slot layout,
 * the chopping board's catalyst and the order of the transfer handlers.
 */
package com.evmeto.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;
import com.evmeto.registration.ModBlocks;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.jei.JeiRuntime;

/** JEI, run by the boot once the client has the recipes, shows each appliance's recipes in its own category. */
class JeiCategoriesTest {
    /** The categories (appliance names) whose recipes include the recipe with this id. */
    private static List<String> categoriesOf(Game game, String id) {
        List<String> found = new ArrayList<>();
        for (ApplianceType app : ApplianceType.values()) {
            // The id is compared as the full "namespace:path" string, so callers must pass it with
            // its namespace. found keeps ApplianceType.values() order, which is why the expected
            // lists are built in that order.
            if (game.jei.getRecipes(ModJeiRecipeTypes.forAppliance(app)).stream().anyMatch(h -> h.id().toString().equals(id))) found.add(app.getName());
        }
        return found;
    }

    @Test
    void eachRecipeShowsInItsApplianceCategoryWithItsLayout() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        assertEquals(List.of("choppingboard"), categoriesOf(game, "test_jei:board_eggplant"));
        assertEquals(List.of("wok"), categoriesOf(game, "test_jei:wok_tofu"));
        assertEquals(List.of("teapot"), categoriesOf(game, "test_jei:teapot_aniseed"));

        var board = ModJeiRecipeTypes.forAppliance(ApplianceType.CHOPPINGBOARD);
        RecipeHolder<CookingRecipe> recipe = game.jei.getRecipes(board).stream()
                .filter(h -> h.id().equals(ResourceLocation.fromNamespaceAndPath("test_jei", "board_eggplant"))).findFirst().orElseThrow();
        // Each entry gives the slot's role, its x,y inside the category and its stacks. The knife
        // sits in a CATALYST slot, so it is shown but is not one of the inputs.
        assertEquals("[INPUT 11,11 [1 flavor_immersed_daily:drawneggplant], CATALYST 11,35 [1 flavor_immersed_daily:kitchenknife],"
                + " OUTPUT 81,20 [1 flavor_immersed_daily:mixedcolddishes]]", JeiRuntime.layout(game.jei.getCategory(board), recipe).slots.toString());

        assertEquals(List.of(ModBlocks.CHOPPINGBOARD.get().asItem()), game.jei.catalysts.get(board).stream().map(ItemStack::getItem).toList());
        // Each handler's recipe type path loses its "_cooking" suffix, so "wok_cooking" becomes
        // "wok". The list is compared in order, so both which handlers exist and their sequence
        // are fixed.
        assertEquals(List.of("wok", "pressurecooker", "dryer", "pot"), game.jei.transferHandlers.stream()
                .map(t -> t.recipeType().getUid().getPath().replace("_cooking", "")).toList());
    }

    @Test
    void applianceLessRecipeShowsInEveryCategory() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        List<String> all = new ArrayList<>();
        for (ApplianceType app : ApplianceType.values()) all.add(app.getName());
        assertEquals(all, categoriesOf(game, "test_recipes:any_appliance"));
        // Category uids take the form fidworkblock:<appliance>_cooking, so "wok" maps to
        // fidworkblock:wok_cooking.
        assertTrue(game.jei.categories.keySet().containsAll(all.stream().map(a -> ResourceLocation.fromNamespaceAndPath("fidworkblock", a + "_cooking")).toList()));
    }
}
