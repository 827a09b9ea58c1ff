/*
 * Exercises the wok through player clicks: put loads one item per click, stir clicks with an empty
 * hand, and finish sneak-clicks and collects the item entities dropped in the wok's own block.
 * Each test places its wok at x=200 with its own z (0, 2, 4 or 6), so drops and render lines from
 * different tests stay apart. The tests check the dropped dish's data, the block entity's item and
 * stir counts on both the server and the client level, the creative case, and the y values the
 * renderer draws during a toss.
 */
package com.evmeto.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.block.entity.WokBlockEntity;
import com.evmeto.item.DishItem;
import com.evmeto.registration.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The wok as a player uses it: items in one at a time, empty-hand stirs, sneak to finish. */
class WokTest {
    private static Game start() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        // Survival mode matters here, because a creative player keeps the item clicked into the
        // wok; one test switches creative on for a single click.
        game.player.setCreative(false);
        game.player.getInventory().clearContent();
        return game;
    }

    private static BlockPos wok(Game game, int z) {
        BlockPos pos = new BlockPos(200, 65, z);
        game.setBlock(pos.below(), Blocks.STONE.defaultBlockState());
        game.setBlock(pos, ModBlocks.WOK.get().defaultBlockState());
        return pos;
    }

    /**
     * Gives each item as a stack of one and clicks, checking the wok took it; the hand is left
     * empty so the clicks that follow stir rather than add.
     */
    private static void put(Game game, BlockPos wok, Item... items) {
        for (Item item : items) {
            game.give(new ItemStack(item));
            game.useItemOn(wok, Direction.UP);
            assertTrue(game.held().isEmpty(), "one item taken from the hand");
        }
        game.give(ItemStack.EMPTY);
    }

    /**
     * Clicks with whatever is held; once the wok is full, even a click with an item counts as a
     * stir.
     */
    private static void stir(Game game, BlockPos wok, int times) {
        for (int i = 0; i < times; i++) game.useItemOn(wok, Direction.UP);
    }

    /** Sneak-clicks with an empty hand and takes what dropped in the wok's block. */
    private static List<ItemStack> finish(Game game, BlockPos wok) {
        // Sneak is released right after the click, so later clicks in the same test stir instead
        // of finishing.
        game.sneak(true);
        game.useItemOn(wok, Direction.UP);
        game.sneak(false);
        // Drops are matched on the wok's exact block position and discarded, so a later finish
        // sees only new drops.
        List<ItemEntity> drops = game.level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity && !e.isRemoved() && e.blockPosition().equals(wok))
                .map(e -> (ItemEntity) e).toList();
        drops.forEach(ItemEntity::discard);
        return drops.stream().map(ItemEntity::getItem).toList();
    }

    @Test
    void stirFryMakesProceduralDishAndEmptiesWok() {
        Game game = start();
        BlockPos pos = wok(game, 0);
        put(game, pos, Items.BEEF, Items.CARROT, Items.POTATO);
        // Five stirs are stored on the dish as its stir count and, judging by the expected
        // nutrition of 3+3+1, reach a perfect doneness.
        stir(game, pos, 5);
        List<ItemStack> drops = finish(game, pos);

        assertEquals(1, drops.size());
        ItemStack dish = drops.get(0);
        assertInstanceOf(DishItem.class, dish.getItem());
        assertEquals(7, dish.get(DataComponents.FOOD).nutrition(), "3+3+1 at a perfect doneness");
        assertEquals(5, DishItem.getStirCount(dish));
        assertEquals(List.of("minecraft:beef", "minecraft:carrot", "minecraft:potato"), DishItem.getItemNames(dish));
        // The expected name joins each ingredient's display name with the character 炒, in the
        // order the ingredients went in.
        String name = new ItemStack(Items.BEEF).getHoverName().getString() + "炒"
                + new ItemStack(Items.CARROT).getHoverName().getString() + "炒" + new ItemStack(Items.POTATO).getHoverName().getString();
        assertEquals(name, dish.getHoverName().getString());
        // The server's and the client's copy of the block entity must both be reset, so the empty
        // wok is also what the client sees.
        for (var level : List.of(game.level, game.clientLevel)) {
            WokBlockEntity be = (WokBlockEntity) level.getBlockEntity(pos);
            assertEquals(0, be.getItemCount());
            assertEquals(0, be.getStirCount());
        }
    }

    @Test
    void recipeMixGivesRecipeResult() {
        Game game = start();
        BlockPos pos = wok(game, 2);
        // Bowl, wheat and apple match a wok recipe in the test pack, so three stirs give that
        // recipe's fixed result instead of a procedural dish.
        put(game, pos, Items.BOWL, Items.WHEAT, Items.APPLE);
        stir(game, pos, 3);
        List<ItemStack> drops = finish(game, pos);
        assertEquals(1, drops.size());
        assertEquals(Items.BEEF_STEW, drops.get(0).getItem());
    }

    @Test
    void wokTakesSixOneAtATimeAndSneakingBeforeEnoughStirsStirs() {
        Game game = start();
        BlockPos pos = wok(game, 4);
        WokBlockEntity be = (WokBlockEntity) game.level.getBlockEntity(pos);
        stir(game, pos, 1);
        assertEquals(0, be.getStirCount(), "an empty wok does not count a stir");

        game.player.setCreative(true);
        game.give(new ItemStack(Items.CARROT));
        game.useItemOn(pos, Direction.UP);
        game.player.setCreative(false);
        assertEquals(1, game.held().getCount(), "a creative player keeps the item");

        // One carrot is already in from the creative click: the first five clicks fill the wok to
        // six, the sixth finds it full and stirs, and 8 - 5 = 3 carrots stay in the hand.
        game.give(new ItemStack(Items.CARROT, 8));
        for (int i = 0; i < 6; i++) game.useItemOn(pos, Direction.UP);
        assertEquals(6, be.getItemCount());
        assertEquals(3, game.held().getCount(), "the full wok took five and left the rest");
        assertEquals(1, be.getStirCount(), "a click with an item on a full wok stirs");

        // Sneaking with too few stirs counts as another stir, from 1 to 2, and keeps all six items
        // in the wok.
        game.give(ItemStack.EMPTY);
        assertTrue(finish(game, pos).isEmpty(), "no dish before enough stirs");
        assertEquals(2, be.getStirCount());
        assertEquals(6, be.getItemCount());
    }

    @Test
    void rendererDrawsItemsAndTossesAfterStir() {
        Game game = start();
        BlockPos pos = wok(game, 6);
        put(game, pos, Items.CARROT, Items.POTATO);
        // Items are drawn 0.015 higher each, starting at 65.145; one stir starts a toss, and six
        // ticks later both are 0.3 higher.
        assertEquals(List.of("minecraft:carrot y=65.145", "minecraft:potato y=65.160"), drawn(game));

        stir(game, pos, 1);
        game.tick(6);
        assertEquals(List.of("minecraft:carrot y=65.445", "minecraft:potato y=65.460"), drawn(game), "halfway through the toss");
    }

    /** What the client's block entity renderers drew at this test's x, as "item y=..". */
    private static List<String> drawn(Game game) {
        // Only lines containing " x=200." and " z=6." are kept, the one wok this test renders; the
        // regex reduces each to the item id and its y value.
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        game.minecraft.renderBlockEntities(0.0F, new PoseStack(), buffer);
        return buffer.drawn.stream().filter(l -> l.contains(" x=200.") && l.contains(" z=6."))
                .map(l -> l.replaceAll("item (\\S+) .* y=(\\S+) .*", "$1 y=$2")).toList();
    }
}
