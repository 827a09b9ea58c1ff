/*
 * Drives the dryer, pressure cooker and pot through Game as a player would. Each appliance is
 * placed from its item and opened with an empty hand. Ingredients go in by shift-click or pickup,
 * then ticks are run and slots, inventory counts, drawn textures and drops are read back. Each
 * test boots with the testpack resources, so cooking times, heat rules and recipe results come
 * from there. The helpers share one layout: a stone floor at y 64, the appliance at y 65 and the
 * player at z 2.5. Each appliance gets its own x, so clearing drops by x touches only that
 * appliance.
 */
package com.evmeto.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.registration.ModBlocks;
import com.evmeto.screen.CookingMenu;
import com.evmeto.screen.CookingScreen;
import java.nio.file.Path;
import java.util.List;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Dryer, pressure cooker and pot, placed, opened, filled and emptied as a player does (recipes in test_menus). */
class CookingApplianceTest {

    /**
     * Puts the freshly booted game into a known state: no screen, not sneaking, an empty inventory
     * and an empty hand.
     */
    private static Game start() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        game.player.getInventory().clearContent();
        game.give(ItemStack.EMPTY);
        return game;
    }

    /** Places the appliance from its item on a stone floor at (x, 64, 0), with the player beside it. */
    private static BlockPos place(Game game, int x, Block block) {
        BlockPos floor = new BlockPos(x, 64, 0);
        game.setBlock(floor, Blocks.STONE.defaultBlockState());
        game.setBlock(floor.above(), Blocks.AIR.defaultBlockState());
        // Item entities already at this x are removed, so later drop checks filtered by x see only
        // this appliance's items.
        game.level.getEntities().removeIf(e -> e instanceof ItemEntity && e.blockPosition().getX() == x);
        // The server player and the client player are both moved to the same spot beside the
        // block, so the two sides agree on where the player stands.
        game.player.setPos(x + 0.5, 65, 2.5);
        game.localPlayer.setPos(x + 0.5, 65, 2.5);
        game.give(new ItemStack(block));
        game.useItemOn(floor, Direction.UP);
        // Placing must have put the block above the floor; otherwise every later step in the test
        // would act on air.
        assertTrue(game.level.getBlockState(floor.above()).is(block));
        return floor.above();
    }

    /** Opens the appliance with an empty hand; returns the client's menu behind the cooking screen. */
    private static CookingMenu open(Game game, BlockPos pos) {
        game.give(ItemStack.EMPTY);
        game.useItemOn(pos, Direction.UP);
        // The use must have opened a CookingScreen, and that screen must wrap the client player's
        // open menu. Slots read through the returned menu are therefore what the client shows.
        CookingScreen screen = assertInstanceOf(CookingScreen.class, game.minecraft.screen);
        assertEquals(game.localPlayer.containerMenu, screen.getMenu());
        return (CookingMenu) screen.getMenu();
    }

    /** Puts the stacks in inventory slots 9.. and shift-clicks each into the appliance. */
    private static void shiftIn(Game game, CookingMenu menu, ItemStack... stacks) {
        // The player's slots begin right after the appliance's own slots. Menu slot playerStart +
        // i therefore holds inventory slot 9 + i, the first main-inventory row. For the pot, the
        // appliance has 9 slots, so inventory slot 9 is menu slot 9.
        int playerStart = menu.getApplianceType().getInventorySize();
        for (int i = 0; i < stacks.length; i++) game.player.getInventory().setItem(9 + i, stacks[i]);
        // The stacks are written straight into the inventory, so the game is settled once before
        // any click acts on them.
        game.settle();
        for (int i = 0; i < stacks.length; i++) game.clickSlot(playerStart + i, 0, ClickType.QUICK_MOVE);
    }

    private static int count(Game game, ItemLike item) {
        // Sums the counts of every main-inventory stack of the item, so an item split over several
        // stacks is counted once in total.
        return game.player.getInventory().items.stream().filter(s -> s.is(item.asItem())).mapToInt(ItemStack::getCount).sum();
    }

    private static String slot(CookingMenu menu, int i) {
        ItemStack s = menu.getSlot(i).getItem();
        // A filled slot reads as count and item id, for example "1 minecraft:beef". An empty slot
        // reads as "", so several slots can be compared in one list assertion.
        return s.isEmpty() ? "" : s.getCount() + " " + s.getItem();
    }

    /** The screen's progress arrow blits, as recorded by GuiGraphics. */
    private static List<String> arrow(Game game) {
        // Renders the open screen into a recording GuiGraphics and keeps only blits of a texture
        // ending in _progress.png. An empty list means no arrow was drawn.
        GuiGraphics g = new GuiGraphics(game.minecraft);
        game.minecraft.screen.render(g, 0, 0, 0f);
        return g.drawn.stream().filter(l -> l.contains("_progress.png")).toList();
    }

    @Test
    void pressureCookerCooksAfterItsTimeAndTheResultIsTakenOut() {
        Game game = start();
        CookingMenu menu = open(game, place(game, 100, ModBlocks.PRESSURECOOKER.get()));
        assertEquals(0, count(game, ModBlocks.PRESSURECOOKER.get()), "placing uses the item");
        shiftIn(game, menu, new ItemStack(Items.BEEF), new ItemStack(Items.CARROT), new ItemStack(Items.POTATO));
        // Shift-click order fills ingredient slots 0 to 2; slot 3, the output, stays empty.
        assertEquals(List.of("1 minecraft:beef", "1 minecraft:carrot", "1 minecraft:potato", ""), List.of(slot(menu, 0), slot(menu, 1), slot(menu, 2), slot(menu, 3)));

        // The recipe finishes exactly at tick 30. After 29 ticks the output is still empty; one
        // more tick takes all three inputs and makes one beef stew.
        game.tick(29);
        assertEquals("", slot(menu, 3), "not before the recipe's cooking time");
        game.tick(1);
        assertEquals(List.of("", "", "", "1 minecraft:beef_stew"), List.of(slot(menu, 0), slot(menu, 1), slot(menu, 2), slot(menu, 3)));

        // Shift-clicking the output moves it to the player's inventory, which the count below
        // confirms.
        game.clickSlot(3, 0, ClickType.QUICK_MOVE);
        assertEquals("", slot(menu, 3));
        assertEquals(1, count(game, Items.BEEF_STEW));
    }

    @Test
    void aBroadIngredientListedFirstLeavesTheCarrotToTheNarrowOne() {
        Game game = start();
        CookingMenu menu = open(game, place(game, 118, ModBlocks.PRESSURECOOKER.get()));
        // pressure_veg: [#test_recipes:veg, carrot]; the carrot is checked first and fits both.
        shiftIn(game, menu, new ItemStack(Items.CARROT), new ItemStack(Items.POTATO));
        game.tick(10);
        // Both inputs are consumed and the dish is made. That only happens if the potato takes the
        // tag entry and the carrot takes its own entry.
        assertEquals(List.of("", "", "1 flavor_immersed_daily:mixedcolddishes"), List.of(slot(menu, 0), slot(menu, 1), slot(menu, 3)));
    }

    @Test
    void potCooksWithTheBowlInItsContainerSlotAndUsesItUp() {
        Game game = start();
        CookingMenu menu = open(game, place(game, 103, ModBlocks.POT.get()));
        game.player.getInventory().setItem(9, new ItemStack(Items.BEEF));
        game.player.getInventory().setItem(10, new ItemStack(Items.WHEAT));
        game.player.getInventory().setItem(11, new ItemStack(Items.BOWL, 2));
        game.settle();
        // pot menu: ingredients 0-5, the container 6, output 7, dish slot 8, the player from 9
        for (int[] move : new int[][] {{9, 0}, {10, 4}, {11, 6}}) {
            game.clickSlot(move[0], 0, ClickType.PICKUP);
            game.clickSlot(move[1], 0, ClickType.PICKUP);
        }
        game.tick(20);
        // After 20 ticks both ingredients are gone and one of the two bowls is used, leaving one
        // bowl in slot 6.
        assertEquals(List.of("", "", "1 minecraft:bowl", "1 flavor_immersed_daily:meatballsoup"), List.of(slot(menu, 0), slot(menu, 4), slot(menu, 6), slot(menu, 7)));

        // Picks up the soup from output slot 7 and puts it down in menu slot 9, the first player
        // slot.
        game.clickSlot(7, 0, ClickType.PICKUP);
        game.clickSlot(9, 0, ClickType.PICKUP);
        assertEquals("", slot(menu, 7));
        assertEquals(1, count(game, FlavorImmersedDailyModItems.MEATBALLSOUP.get()));
    }

    @Test
    void dryerScreenDrawsTheProgressArrowAsCookingAdvances() {
        Game game = start();
        CookingMenu menu = open(game, place(game, 106, ModBlocks.DRYER.get()));
        shiftIn(game, menu, new ItemStack(Items.APPLE));
        // Nothing has cooked yet, so no arrow is drawn even though the apple is in.
        assertEquals(List.of(), arrow(game));

        // The arrow width grows with elapsed time: 6 after 10 ticks and 18 after 30. Both fit a
        // 24-wide arrow over the 40-tick recipe, since 24 × 10 / 40 = 6 and 24 × 30 / 40 = 18.
        game.tick(10);
        assertEquals(1, arrow(game).size());
        assertTrue(arrow(game).get(0).contains("dryer_progress.png") && arrow(game).get(0).contains(" w=6 "), arrow(game).get(0));
        game.tick(20);
        assertTrue(arrow(game).get(0).contains(" w=18 "), arrow(game).get(0));
        game.tick(10);
        // At tick 40 the dried result is in slot 1, and the arrow is no longer drawn.
        assertEquals("1 flavor_immersed_daily:ssomecrops", slot(menu, 1));
        assertEquals(List.of(), arrow(game));
    }

    @Test
    void breakingAnApplianceDropsItsInputsAndOutput() {
        Game game = start();
        BlockPos pos = place(game, 109, ModBlocks.DRYER.get());
        // Three apples go in, and 40 ticks cook one of them. Breaking the dryer must drop the two
        // raw apples and the one result, sorted here by text.
        shiftIn(game, open(game, pos), new ItemStack(Items.APPLE, 3));
        game.tick(40);
        game.breakBlock(pos);
        List<String> drops = game.level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity && !e.isRemoved() && e.blockPosition().getX() == 109)
                .map(e -> ((ItemEntity) e).getItem()).map(s -> s.getCount() + " " + s.getItem()).sorted().toList();
        assertEquals(List.of("1 flavor_immersed_daily:ssomecrops", "2 minecraft:apple"), drops);
    }

    @Test
    void anotherAppliancesMixOrTooLittleHeatCooksNothing() {
        Game game = start();
        // Each appliance gets a mix that it cannot cook. The cooker gets the pot's ingredients,
        // the pot gets the cooker's, and the dryer gets wheat, whose recipe needs more heat. All
        // three run together in one game.
        CookingMenu cooker = open(game, place(game, 112, ModBlocks.PRESSURECOOKER.get()));
        shiftIn(game, cooker, new ItemStack(Items.BEEF), new ItemStack(Items.WHEAT));
        CookingMenu pot = open(game, place(game, 114, ModBlocks.POT.get()));
        shiftIn(game, pot, new ItemStack(Items.BEEF), new ItemStack(Items.CARROT), new ItemStack(Items.POTATO));
        CookingMenu dryer = open(game, place(game, 116, ModBlocks.DRYER.get()));
        shiftIn(game, dryer, new ItemStack(Items.WHEAT));
        game.tick(40);
        assertEquals(List.of("", "1 minecraft:wheat"), List.of(slot(dryer, 1), slot(dryer, 0)), "the dryer's wheat recipe needs heat 2");
        // Each open replaces the client player's open menu, so the cooker and the pot are opened
        // again by position before their slots are read.
        CookingMenu[] menus = {open(game, new BlockPos(112, 65, 0)), open(game, new BlockPos(114, 65, 0))};
        assertEquals(List.of("", "1 minecraft:beef"), List.of(slot(menus[0], 3), slot(menus[0], 0)), "the pot's mix in the pressure cooker");
        assertEquals(List.of("", "1 minecraft:beef"), List.of(slot(menus[1], 7), slot(menus[1], 0)), "the pressure cooker's mix in the pot");
    }
}
