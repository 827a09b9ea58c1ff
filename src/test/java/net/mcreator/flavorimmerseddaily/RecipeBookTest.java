/*
 * Exercises the recipe book (AllrecipeguiMenu) and the recipe finder (DishFindGUIMenu), which read
 * a recipe string kept in the world's MapVariables, and the procedures that parse that string.
 * openBook boots the game, writes allrecipe, resets dishrecipe and dishlist, syncs them and opens
 * the book at AT. Tests then click widgets looked up by name in each menu's static guistate map.
 * They read back both the texts the screen draws and the items in the client menu's slots. The
 * last three tests set allrecipe directly and call the lookup procedures, fixing how bare ids,
 * too-short groups and misses are handled.
 */
package net.mcreator.flavorimmerseddaily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.mcreator.flavorimmerseddaily.client.gui.DishFindGUIScreen;
import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables.MapVariables;
import net.mcreator.flavorimmerseddaily.procedures.GetNumOfIngredientProcedure;
import net.mcreator.flavorimmerseddaily.procedures.GetNumOfRecipeProcedure;
import net.mcreator.flavorimmerseddaily.procedures.GetRecipeFromIngredientProcedure;
import net.mcreator.flavorimmerseddaily.procedures.GetRecipeFromProductProcedure;
import net.mcreator.flavorimmerseddaily.procedures.RenewDishListProcedure;
import net.mcreator.flavorimmerseddaily.world.inventory.AllrecipeguiMenu;
import net.mcreator.flavorimmerseddaily.world.inventory.DishFindGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The recipe book and the recipe finder, with `allrecipe` and the fid:snack / fid:cuisine tags as input. */
class RecipeBookTest {
    private static final BlockPos AT = new BlockPos(700, 64, 0);
    /** fid:snack after kungpaochicken, in this order. */
    private static final String[] SNACKS = {"drawneggplant", "mixedcolddishes", "friedlivertipwithspinach", "pineapple_sweetand_sour_pork",
            "friedcowpea", "friedspicychicken", "chickenwith_scallion_oil", "saltedeggyolkfriedcauliflower",
            "sauteed_potato_green_pepper_eggplant", "stirfriedstringbeans", "spicytofu"};
    /**
     * Group 1 is the drawn text; its greedy match backtracks to the last "' x=", so quotes inside
     * the text stay. Groups 2 and 3 are its x and y, which may be negative.
     */
    private static final Pattern TEXT = Pattern.compile("text '(.*)' x=(-?\\d+) y=(-?\\d+) .*");

    /** Kungpao chicken made three ways (bare and namespaced product, the second from one ingredient) and used in beef stew; eleven more snacks. */
    private static String allrecipe() {
        // Each bracketed group is a station, then ingredients, then product and count. This wok
        // group makes 2 kungpaochicken from beef, cowpea and freshaniseed. Bare ids such as cowpea
        // are read in the flavor_immersed_daily namespace.
        StringBuilder s = new StringBuilder("[fidworkblock:wok,minecraft:beef,cowpea,freshaniseed,kungpaochicken,2]");
        // Each snack gets a one-potato pot recipe, so it appears in the book's list in SNACKS
        // order, after kungpaochicken.
        for (String d : SNACKS) s.append("[fidworkblock:pot,minecraft:potato,").append(d).append(",1]");
        // The second group names its product with the namespace and still counts as a kungpao
        // recipe, the finder's page 2. The third is page 3. The last group uses kungpaochicken as
        // an ingredient, which makes it kungpao's "used in" entry.
        return s + "[fidworkblock:wok,sichuanpepper2,flavor_immersed_daily:kungpaochicken,1]"
                + "[fidworkblock:pot,minecraft:potato,minecraft:beef,cowpea,kungpaochicken,3]"
                + "[fidworkblock:pot,kungpaochicken,minecraft:bowl,minecraft:potato,minecraft:beef_stew,1]";
    }

    /** Gives the world its recipes and opens the recipe book as its opener would. */
    private static Game openBook() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        game.setBlock(AT, Blocks.STONE.defaultBlockState());
        MapVariables vars = MapVariables.get(game.level);
        vars.allrecipe = allrecipe();
        vars.dishrecipe = "";
        vars.dishlist = "";
        // The sync follows all three writes, so the values sent out are the ones just set.
        vars.syncData(game.level);
        game.player.openMenu(new MenuProvider() {
            @Override public Component getDisplayName() { return Component.literal("Allrecipegui"); }
            @Override public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                return new AllrecipeguiMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(AT));
            }
        }, buf -> buf.writeBlockPos(AT));
        game.settle();
        return game;
    }

    /** Clicks a widget of the open screen where it stands. */
    private static void press(Game game, Map<String, Object> guistate, String name) {
        AbstractWidget w = (AbstractWidget) guistate.get(name);
        // Clicks 3 pixels inside the widget's top-left corner. The assertion names the widget when
        // the click lands on nothing.
        assertTrue(game.click(w.getX() + 3, w.getY() + 3), name);
    }

    /** The texts the open screen draws. */
    private static List<Matcher> texts(Game game) {
        GuiGraphics g = new GuiGraphics(game.minecraft);
        game.minecraft.screen.render(g, 0, 0, 0);
        return g.drawn.stream().map(TEXT::matcher).filter(Matcher::matches).toList();
    }

    private static String page(List<Matcher> texts) {
        // An empty string stands for no page label drawn.
        return texts.stream().map(m -> m.group(1)).filter(t -> t.startsWith("Page")).findFirst().orElse("");
    }

    /** The recipe book as drawn: the text on top inside each of the ten dish buttons, then the page label. */
    private static List<String> book(Game game) {
        List<Matcher> texts = texts(game);
        List<String> out = new ArrayList<>();
        for (int n = 1; n <= 10; n++) {
            AbstractWidget b = (AbstractWidget) AllrecipeguiMenu.guistate.get("button:button_dish_" + n);
            // Among the texts whose position falls over button n, reduce keeps the last one drawn,
            // which is the one on top. A button with no text gives "".
            out.add(texts.stream().filter(m -> b.isMouseOver(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))))
                    .map(m -> m.group(1)).reduce((under, over) -> over).orElse(""));
        }
        out.add(page(texts));
        return out;
    }

    /** The finder as shown: its slots, then the page label. */
    private static List<String> finder(Game game) {
        List<String> out = new ArrayList<>(slots(game));
        out.add(page(texts(game)));
        return out;
    }

    /** The client menu's slots as "id" or "id xN", "" when empty. */
    private static List<String> slots(Game game) {
        List<String> out = new ArrayList<>();
        for (Slot s : game.localPlayer.containerMenu.slots) {
            ItemStack st = s.getItem();
            // A stack of two kung pao chicken reads "flavor_immersed_daily:kungpaochicken x2"; a
            // single item has no suffix.
            out.add(st.isEmpty() ? "" : BuiltInRegistries.ITEM.getKey(st.getItem()) + (st.getCount() > 1 ? " x" + st.getCount() : ""));
        }
        return out;
    }

    /**
     * For example, "minecraft:beef_stew" becomes "[item.minecraft.beef_stew]", the text the book
     * draws for that dish.
     */
    private static String label(String dish) { return "[item." + dish.replace(':', '.') + "]"; }

    private static final String KUNGPAO = "flavor_immersed_daily:kungpaochicken";

    @Test
    void choosingACategoryRebuildsTheListAndLabelsTheButtons() {
        Game game = openBook();
        press(game, AllrecipeguiMenu.guistate, "button:button_snack");
        List<String> expected = new ArrayList<>(List.of(label(KUNGPAO)));
        // Page 1 holds ten dishes: kungpaochicken, first in allrecipe, then SNACKS[0] to
        // SNACKS[8]. SNACKS[9] and SNACKS[10] fall to page 2.
        for (int i = 0; i < 9; i++) expected.add(label("flavor_immersed_daily:" + SNACKS[i]));
        expected.add("Page1");
        assertEquals(expected, book(game));
        // Kungpao is in slot 0, so SNACKS[i] sits in slot i + 1, and slot 5 holds SNACKS[4].
        assertEquals("flavor_immersed_daily:" + SNACKS[4], slots(game).get(5), "the slot beside the sixth button");

        press(game, AllrecipeguiMenu.guistate, "button:button_cuisine");
        // Of all the products, only beef stew is in fid:cuisine, so one button is labelled and the
        // other nine stay blank.
        assertEquals(List.of(label("minecraft:beef_stew"), "", "", "", "", "", "", "", "", "", "Page1"), book(game));
        assertEquals(List.of("minecraft:beef_stew", "", "", "", "", "", "", "", "", ""), slots(game));
        // The rebuilt list is also kept, as ids, in the world's dishlist.
        assertEquals("minecraft:beef_stew", MapVariables.get(game.level).dishlist);
    }

    @Test
    void pagingStaysWithinTheList() {
        Game game = openBook();
        press(game, AllrecipeguiMenu.guistate, "button:button_snack");
        press(game, AllrecipeguiMenu.guistate, "button:button_next");
        // Twelve snack dishes at ten per page leave two for page 2: SNACKS[9] and SNACKS[10].
        List<String> page2 = List.of(label("flavor_immersed_daily:" + SNACKS[9]), label("flavor_immersed_daily:" + SNACKS[10]),
                "", "", "", "", "", "", "", "", "Page2");
        assertEquals(page2, book(game));
        // playerpage counts from 1 and rose by one for the single click.
        assertEquals(2, game.player.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).playerpage, "one page per click");
        assertEquals("flavor_immersed_daily:" + SNACKS[10], slots(game).get(1));
        assertEquals("", slots(game).get(2));

        // A further next on the last page changes nothing.
        press(game, AllrecipeguiMenu.guistate, "button:button_next");
        assertEquals(page2, book(game));
        press(game, AllrecipeguiMenu.guistate, "button:button_previous");
        press(game, AllrecipeguiMenu.guistate, "button:button_previous");
        // Two previous clicks from page 2 stop at page 1 rather than going below it.
        assertEquals(label(KUNGPAO), book(game).get(0));
        assertEquals("Page1", book(game).get(10));
    }

    @Test
    void aDishButtonOpensTheFinderOnItsRecipe() {
        Game game = openBook();
        press(game, AllrecipeguiMenu.guistate, "button:button_snack");
        press(game, AllrecipeguiMenu.guistate, "button:button_dish_1");
        assertInstanceOf(DishFindGUIScreen.class, game.minecraft.screen);
        // The finder shows six ingredient slots, then the station, then the product with its
        // count. The first kungpao recipe in allrecipe is the wok one.
        assertEquals(List.of("minecraft:beef", "flavor_immersed_daily:cowpea", "flavor_immersed_daily:freshaniseed", "", "", "",
                "fidworkblock:wok", KUNGPAO + " x2"), slots(game));
    }

    @Test
    void finderPagesThroughRecipesAndSwitchesBetweenMadeFromAndUsedIn() {
        Game game = openBook();
        press(game, AllrecipeguiMenu.guistate, "button:button_snack");
        press(game, AllrecipeguiMenu.guistate, "button:button_dish_1");
        // Page 1, the wok recipe, is saved to compare with after switching modes.
        List<String> first = finder(game);
        List<String> second = List.of("flavor_immersed_daily:sichuanpepper2", "", "", "", "", "",
                "fidworkblock:wok", KUNGPAO, "Page2");
        List<String> third = List.of("minecraft:potato", "minecraft:beef", "flavor_immersed_daily:cowpea", "", "", "",
                "fidworkblock:pot", KUNGPAO + " x3", "Page3");
        press(game, DishFindGUIMenu.guistate, "button:button_next");
        assertEquals(second, finder(game), "one page per click, and nothing left of the longer recipe before");
        press(game, DishFindGUIMenu.guistate, "button:button_next");
        assertEquals(third, finder(game));
        press(game, DishFindGUIMenu.guistate, "button:button_next");
        // Three groups make kungpao, so next on page 3 stays there.
        assertEquals(third, finder(game), "no page past the last recipe");
        press(game, DishFindGUIMenu.guistate, "button:button_previous");
        assertEquals(second, finder(game));

        // Switching to "used in" shows kungpao's only use as an ingredient, the beef stew recipe,
        // and restarts at page 1.
        press(game, DishFindGUIMenu.guistate, "button:button_used_in");
        assertEquals(List.of(KUNGPAO, "minecraft:bowl", "minecraft:potato", "", "", "", "fidworkblock:pot", "minecraft:beef_stew", "Page1"),
                finder(game));
        press(game, DishFindGUIMenu.guistate, "button:button_made_from");
        // Switching back restarts at page 1, not at page 2 where "made from" was left.
        assertEquals(first, finder(game));
    }

    @Test
    void lookUpThenGoOpensTheFinderForTheTypedItem() {
        Game game = openBook();
        // Clicking the search box first gives it focus, so the typed text goes into it.
        press(game, AllrecipeguiMenu.guistate, "text:search");
        game.type("minecraft:beef_stew");
        press(game, AllrecipeguiMenu.guistate, "button:button_look_up");
        // Look up stores the typed id in the player's FindingItemID, which Go then opens in the
        // finder.
        assertEquals("minecraft:beef_stew", game.player.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).FindingItemID);
        press(game, AllrecipeguiMenu.guistate, "button:button_go");
        assertInstanceOf(DishFindGUIScreen.class, game.minecraft.screen);
        // The finder opens on "made from", so beef stew's own recipe fills the slots.
        assertEquals(List.of(KUNGPAO, "minecraft:bowl", "minecraft:potato", "", "", "", "fidworkblock:pot", "minecraft:beef_stew"), slots(game));
        press(game, DishFindGUIMenu.guistate, "button:button_used_in");
        // With no use found, all eight slots are cleared.
        assertEquals(List.of("", "", "", "", "", "", "", ""), slots(game), "nothing uses beef stew");
    }

    // ─── The rules of the recipe groups ─────────────────────────────────────

    private static MapVariables recipes(Game game, String allrecipe) {
        MapVariables vars = MapVariables.get(game.level);
        vars.allrecipe = allrecipe;
        return vars;
    }

    @Test
    void bareIdsAreReadInTheModNamespace() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        recipes(game, "[fidworkblock:pot,cowpea,minecraft:bowl,freshaniseed,1]"
                + "[fidworkblock:wok,flavor_immersed_daily:cowpea,flavor_immersed_daily:freshaniseed,2]");
        // Two groups have freshaniseed as product, one bare and one namespaced, and both spellings
        // of the query count them.
        assertEquals(2, GetNumOfRecipeProcedure.execute(game.level, "freshaniseed"));
        assertEquals(2, GetNumOfRecipeProcedure.execute(game.level, "flavor_immersed_daily:freshaniseed"));
        // Page 2 returns the second group as written, without its brackets.
        assertEquals("fidworkblock:wok,flavor_immersed_daily:cowpea,flavor_immersed_daily:freshaniseed,2",
                GetRecipeFromProductProcedure.execute(game.level, 2, "freshaniseed"));
        assertEquals(2, GetNumOfIngredientProcedure.execute(game.level, "cowpea"));
        assertEquals("fidworkblock:pot,cowpea,minecraft:bowl,freshaniseed,1",
                GetRecipeFromIngredientProcedure.execute(game.level, 1, "flavor_immersed_daily:cowpea"));
        // The bare "bowl" means flavor_immersed_daily:bowl, so it does not match minecraft:bowl.
        assertEquals(0, GetNumOfIngredientProcedure.execute(game.level, "bowl"), "a bare id is not a minecraft id");
    }

    @Test
    void aGroupTooShortIsSkipped() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        // "[]" and "[spicytofu]" are skipped, so the third group is the only recipe. The lone
        // spicytofu is counted neither as a product nor as an ingredient.
        MapVariables vars = recipes(game, "[][spicytofu][fidworkblock:pot,minecraft:potato,spicytofu,1]");
        vars.dishrecipe = "fid:snack";
        // The procedure reads dishrecipe as the tag to filter by and writes the matching products,
        // namespaced, to dishlist.
        RenewDishListProcedure.execute(game.level);
        assertEquals("flavor_immersed_daily:spicytofu", vars.dishlist);
        assertEquals(1, GetNumOfRecipeProcedure.execute(game.level, "spicytofu"));
        assertEquals("fidworkblock:pot,minecraft:potato,spicytofu,1", GetRecipeFromProductProcedure.execute(game.level, 1, "spicytofu"));
        assertEquals(0, GetNumOfIngredientProcedure.execute(game.level, "spicytofu"));
    }

    @Test
    void noMatchGivesNoRecipe() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        MapVariables vars = recipes(game, "[fidworkblock:pot,minecraft:potato,spicytofu,1]");
        assertEquals("", GetRecipeFromProductProcedure.execute(game.level, 1, "minecraft:apple"));
        assertEquals("", GetRecipeFromProductProcedure.execute(game.level, 2, "spicytofu"), "past the last page");
        // spicytofu is the product of the only group, so it is never looked up as an ingredient.
        assertEquals("", GetRecipeFromIngredientProcedure.execute(game.level, 1, "spicytofu"), "the product is no ingredient");
        assertEquals(0, GetNumOfIngredientProcedure.execute(game.level, "fidworkblock:pot"), "nor is the station");
        assertEquals(0, GetNumOfIngredientProcedure.execute(game.level, "1"), "nor the count");
        vars.dishrecipe = "fid:cuisine";
        RenewDishListProcedure.execute(game.level);
        // No product carries fid:cuisine, so the rebuilt list is empty.
        assertEquals("", vars.dishlist);
    }
}
