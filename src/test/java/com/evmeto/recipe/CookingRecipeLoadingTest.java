/*
 * Boots the test datapack and checks how cooking recipes load. It covers every field of a full
 * recipe on both the server and client recipe managers, the defaults of omitted fields, and the
 * skip reason kept for each malformed file. It also covers the per-appliance batch files served by
 * CookingRecipeBatchLoader. The last test fixes CookingRecipe.matches as a multiset rule: order
 * and empty stacks do not matter, but extra or missing items do. recipe() finds a loaded recipe by
 * its test_recipes id and fails with that id when it is absent.
 */
package com.evmeto.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Cooking recipes and batch files load from the test datapack; CookingRecipe.matches is a multiset rule. */
class CookingRecipeLoadingTest {
    private static Game boot() { return Game.boot(Path.of("src/test/resources/testpack")); }

    private static CookingRecipe recipe(RecipeManager rm, String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("test_recipes", path);
        // Only recipes of the COOKING type are searched, so an id that belongs to another recipe
        // type also fails as "not loaded".
        return rm.getAllRecipesFor(ModRecipeTypes.COOKING.get()).stream().filter(h -> h.id().equals(id))
                .findFirst().orElseThrow(() -> new AssertionError("not loaded: " + id)).value();
    }

    @Test
    void everyFieldLoadsOnServerAndReachesClient() {
        Game game = boot();
        // The same checks run on the client's manager, which proves every field survives the trip
        // from server to client and not only the server's parse.
        for (RecipeManager rm : List.of(game.level.getRecipeManager(), game.clientLevel.getRecipeManager())) {
            CookingRecipe r = recipe(rm, "full");
            assertEquals("oven", r.getAppliance());
            assertEquals(3, r.getIngredients().size());
            assertTrue(r.getIngredients().get(0).test(new ItemStack(Items.BEEF)));
            // Ingredient 1 comes from a tag that holds potatoes but not beef. Ingredient 2 is a
            // list of alternatives that includes wheat.
            assertTrue(r.getIngredients().get(1).test(new ItemStack(Items.POTATO)), "tag ingredient");
            assertFalse(r.getIngredients().get(1).test(new ItemStack(Items.BEEF)));
            assertTrue(r.getIngredients().get(2).test(new ItemStack(Items.WHEAT)), "array ingredient");
            // ItemStack.matches compares item, count and components, so the result is pinned at
            // exactly 2 beef stew and the container at 3 bowls.
            assertTrue(ItemStack.matches(new ItemStack(Items.BEEF_STEW, 2), r.getResult()));
            assertTrue(ItemStack.matches(new ItemStack(Items.BOWL, 3), r.getContainer().orElseThrow()));
            assertEquals(123, r.getCookingTime());
            assertEquals(0.5f, r.getExperience());
            assertEquals(2, r.getMinHeat());
        }
    }

    @Test
    void omittedFieldsTakeTheirDefaults() {
        Game game = boot();
        CookingRecipe r = recipe(game.clientLevel.getRecipeManager(), "any_appliance");
        assertEquals("", r.getAppliance());
        assertEquals(Optional.empty(), r.getContainer());
        assertEquals(1, r.getResult().getCount());
        assertEquals(0f, r.getExperience());
        assertEquals(0, r.getMinHeat());
    }

    @Test
    void malformedRecipeFilesAreSkippedWithTheirReason() {
        Game game = boot();
        // skipped maps each rejected file's id to its reason text. Each check looks for one
        // telling word in the reason rather than the whole message, and on failure prints the
        // entire map.
        var skipped = game.level.getRecipeManager().skipped;
        String ns = "test_recipes:";
        assertTrue(skipped.get(rl(ns + "bad_no_time")).contains("cookingTime"), skipped.toString());
        assertTrue(skipped.get(rl(ns + "bad_empty_array")).contains("cannot be empty"), skipped.toString());
        assertTrue(skipped.get(rl(ns + "bad_unknown_item")).contains("minecraft:no_such_item"), skipped.toString());
        assertTrue(skipped.containsKey(rl(ns + "bad_syntax")), skipped.toString());
        // Exactly two test_recipes recipes reach the client, "full" and "any_appliance" used
        // above, so none of the four malformed files added a recipe.
        assertEquals(2, game.clientLevel.getRecipeManager().getRecipes().stream()
                .filter(h -> h.id().getNamespace().equals("test_recipes")).count());
    }

    @Test
    void batchFileLoadsAndSkipsItsBadEntry() {
        // The boot is needed only for its side effect: it loads the batch files that the static
        // CookingRecipeBatchLoader then serves.
        boot();
        List<RecipeHolder<CookingRecipe>> mortar = CookingRecipeBatchLoader.getRecipes(ApplianceType.MORTAR);
        // Batch entries get ids of the form fidworkblock:batch/<appliance>/<n>, numbered from 0.
        // Only two remain after the bad entry is dropped.
        assertEquals(List.of(rl("fidworkblock:batch/mortar/0"), rl("fidworkblock:batch/mortar/1")),
                mortar.stream().map(RecipeHolder::id).toList());
        CookingRecipe second = mortar.get(1).value();
        assertEquals("mortar", second.getAppliance(), "appliance comes from the file name");
        assertEquals(200, second.getCookingTime(), "batch default time");
        // matches is given a null level and still succeeds, so matching reads only the input.
        assertTrue(second.matches(input(new ItemStack(Items.CARROT)), null));
        assertEquals(2, mortar.get(0).value().getResult().getCount());
        // The dryer's batch file holds something other than an array, so it contributes no recipes
        // instead of failing the load.
        assertTrue(CookingRecipeBatchLoader.getRecipes(ApplianceType.DRYER).isEmpty(), "a file that is no array is skipped");
        // Across all batch files only the two mortar entries load.
        assertEquals(2, CookingRecipeBatchLoader.getAllRecipes().size());
    }

    @Test
    void matchesIsAMultisetOfTheInputItems() {
        Game game = boot();
        CookingRecipe r = recipe(game.level.getRecipeManager(), "full");
        ItemStack none = ItemStack.EMPTY;
        ItemStack beef = new ItemStack(Items.BEEF), carrot = new ItemStack(Items.CARROT), apple = new ItemStack(Items.APPLE);
        // Beef, carrot and apple each fill one of the three ingredients. The check passes whatever
        // their order and with empty stacks between them.
        assertTrue(r.matches(input(none, apple, none, beef, none, carrot, none), game.level), "any order, gaps");
        // A fourth, unused item makes it fail even though every ingredient is met, so every
        // non-empty stack must be consumed by some ingredient.
        assertFalse(r.matches(input(apple, beef, carrot, new ItemStack(Items.WHEAT)), game.level), "extra item");
        // Only two of the three ingredients are filled here.
        assertFalse(r.matches(input(apple, none, carrot), game.level), "missing item");
    }

    private static CookingRecipeInput input(ItemStack... stacks) { return new CookingRecipeInput(List.of(stacks)); }

    private static ResourceLocation rl(String id) { return ResourceLocation.parse(id); }
}
