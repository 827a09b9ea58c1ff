/*
 * Drives four cooking blocks through the same calls a player makes, booting a Game from the test
 * pack in each test and checking three things: items in the player's inventory, item entities
 * dropped in the block's column, and the text lines the block entity renderers draw. Each test
 * works in its own x column, from 300 to 310, so the x-only filters in drops and drawn match only
 * that test's block. place builds a block on a stone floor and clears old drops, use puts a stack
 * in the hand and clicks the top face, and drawn renders every block entity and keeps one column's
 * lines. Click order matters: the first clicks load ingredients, and later clicks with an empty
 * hand either work the block or collect from it.
 */
package com.evmeto.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.registration.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Chopping board, mortar, squeezing machine and frying pan, used as a player does (recipes in test_tools). */
class ToolApplianceTest {
    /**
     * Both frying pan tests share these two items, the pan's oil and its ingredient.
     */
    private static final ItemLike COWPEA = FlavorImmersedDailyModItems.COWPEA, OIL = FlavorImmersedDailyModItems.COOKINGOIL;

    /**
     * Closing any screen, standing up and emptying the inventory and hand mean each test's first
     * click meets the same player state.
     */
    private static Game start() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        game.player.getInventory().clearContent();
        game.give(ItemStack.EMPTY);
        return game;
    }

    /** A fresh block at (x, 65 + dy, 0) over a stone floor; drops left there by an earlier run are cleared. */
    private static BlockPos place(Game game, int x, int dy, Block block) {
        // The floor is always at y=64, so dy=0 puts the block at 65 and dy=1 stacks it on a block
        // already placed at dy=0, as the pan tests do with the dryer.
        BlockPos pos = new BlockPos(x, 65 + dy, 0);
        game.setBlock(new BlockPos(x, 64, 0), Blocks.STONE.defaultBlockState());
        // Setting air first replaces any block left there by a new one, so its block entity starts
        // with no contents.
        game.setBlock(pos, Blocks.AIR.defaultBlockState());
        game.setBlock(pos, block.defaultBlockState());
        // drops matches on x alone, so this clears every item entity in the column at any y or z.
        drops(game, pos).forEach(Entity::discard);
        game.settle();
        return pos;
    }

    /**
     * The given stack replaces whatever was held; what the block leaves in the hand is read
     * afterwards with game.held().
     */
    private static void use(Game game, BlockPos pos, ItemStack held) {
        game.give(held);
        game.useItemOn(pos, Direction.UP);
    }

    /**
     * Matching on x only lets the last pan test pass the player's position and find the drops that
     * land at the player.
     */
    private static List<ItemEntity> drops(Game game, BlockPos pos) {
        return game.level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity && !e.isRemoved() && e.blockPosition().getX() == pos.getX())
                .map(e -> (ItemEntity) e).toList();
    }

    /**
     * Sums matching stacks over all main inventory slots, so for example two stacks of 3 count as
     * 6.
     */
    private static int count(Game game, ItemLike item) {
        return game.player.getInventory().items.stream().filter(s -> s.is(item.asItem())).mapToInt(ItemStack::getCount).sum();
    }

    /** What the block entity renderers drew in the block column at x, as "item ns:id count=n". */
    private static List<String> drawn(Game game, int x) {
        // The buffer records one text line per draw call; lines are kept when they contain " at
        // x=N." and cut before " FIXED", leaving, for example, "item minecraft:potato count=3".
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        game.minecraft.renderBlockEntities(0f, new PoseStack(), buffer);
        return buffer.drawn.stream().filter(l -> l.contains(" at x=" + x + "."))
                .map(l -> l.substring(0, l.indexOf(" FIXED"))).toList();
    }

    @Test
    void knifeCutsOneItemPerUseAndWears() {
        Game game = start();
        BlockPos board = place(game, 300, 0, ModBlocks.CHOPPINGBOARD.get());
        // The board takes the whole stack of three potatoes and draws it as one stack with count
        // 3.
        use(game, board, new ItemStack(Items.POTATO, 3));
        assertTrue(game.held().isEmpty());
        assertEquals(List.of("item minecraft:potato count=3"), drawn(game, 300));

        // Each knife click cuts one item: two clicks turn two of the three potatoes into one
        // carrot each, as separate drops, and add one damage per cut, from 0 to 2.
        use(game, board, new ItemStack(FlavorImmersedDailyModItems.KITCHENKNIFE.get()));
        game.useItemOn(board, Direction.UP);
        assertEquals(2, drops(game, board).size());
        assertTrue(drops(game, board).stream().allMatch(e -> e.getItem().is(Items.CARROT) && e.getItem().getCount() == 1));
        assertEquals(2, game.held().getDamageValue());
        assertEquals(List.of("item minecraft:potato count=1"), drawn(game, 300));

        // A click with an empty hand takes the one uncut potato back into the inventory, and the
        // board then draws nothing.
        game.give(ItemStack.EMPTY);
        game.useItemOn(board, Direction.UP);
        assertEquals(1, count(game, Items.POTATO));
        assertEquals(List.of(), drawn(game, 300));
    }

    @Test
    void mortarGrindsOneItemPerUseAndSneakingTakesTheRestBack() {
        Game game = start();
        BlockPos mortar = place(game, 302, 0, ModBlocks.MORTAR.get());
        use(game, mortar, new ItemStack(Items.APPLE, 2));
        assertEquals(2, game.held().getCount(), "an item no mortar recipe uses stays in the hand");
        // Wheat does match a mortar recipe, so the whole stack of three goes in.
        use(game, mortar, new ItemStack(Items.WHEAT, 3));
        assertTrue(game.held().isEmpty());

        // Two clicks with the now-empty hand grind one wheat each, and each gives a separate drop
        // of one output.
        game.useItemOn(mortar, Direction.UP);
        game.useItemOn(mortar, Direction.UP);
        assertEquals(2, drops(game, mortar).size());
        assertTrue(drops(game, mortar).stream().allMatch(e -> e.getItem().is(FlavorImmersedDailyModItems.FFOODS.get()) && e.getItem().getCount() == 1));

        // Sneaking turns the same click into taking the last wheat back, so no third drop appears.
        game.sneak(true);
        game.useItemOn(mortar, Direction.UP);
        assertEquals(1, count(game, Items.WHEAT));
        assertEquals(2, drops(game, mortar).size());
    }

    @Test
    void squeezerRunsItsBatchesOverTicksAndHandsOutTheOutput() {
        Game game = start();
        BlockPos squeezer = place(game, 304, 0, ModBlocks.SQUEEZINGMACHINE.get());
        // The squeezer takes all three apples but draws only one apple, unlike the board, which
        // drew the full count.
        use(game, squeezer, new ItemStack(Items.APPLE, 3));
        assertEquals(List.of("item minecraft:apple count=1"), drawn(game, 304));

        // After two more clicks three apples are drawn, one per batch, and no output reaches the
        // inventory while they run.
        game.useItemOn(squeezer, Direction.UP);
        game.useItemOn(squeezer, Direction.UP);
        assertEquals(0, count(game, FlavorImmersedDailyModItems.TIDYWATER.get()), "a running batch is left alone");
        assertEquals(3, drawn(game, 304).size(), "one apple drawn per batch while squeezing");
        // Batches finish on the 80th tick: after 79 ticks all three are still drawn, and one more
        // tick replaces them with a single stack of 6, two per apple.
        game.tick(79);
        assertEquals(3, drawn(game, 304).size());
        game.tick(1);
        assertEquals(List.of("item flavor_immersed_daily:tidywater count=6"), drawn(game, 304));

        // A click once the batches are done moves all six outputs into the inventory and leaves
        // the machine empty.
        game.useItemOn(squeezer, Direction.UP);
        assertEquals(6, count(game, FlavorImmersedDailyModItems.TIDYWATER.get()));
        assertEquals(List.of(), drawn(game, 304));
    }

    @Test
    void panFriesOnADryerShowsTheOilLeftAndHandsOutTheOutput() {
        Game game = start();
        // The pan goes at dy=1, on top of the dryer; the next test shows a pan on plain stone does
        // not fry.
        place(game, 306, 0, ModBlocks.DRYER.get());
        BlockPos pan = place(game, 306, 1, ModBlocks.FRYINGPAN.get());
        // Oil goes in first, then the cowpeas; both stacks are taken whole, and only one cowpea is
        // drawn.
        use(game, pan, new ItemStack(OIL, 3));
        use(game, pan, new ItemStack(COWPEA, 2));
        assertTrue(game.held().isEmpty());
        assertEquals(List.of("item flavor_immersed_daily:cowpea count=1"), drawn(game, 306));

        // Two clicks with an empty hand start two frying batches, which take 20 ticks (against the
        // squeezer's 80) and give one fried cowpea per cowpea.
        game.useItemOn(pan, Direction.UP);
        game.useItemOn(pan, Direction.UP);
        assertEquals(0, count(game, FlavorImmersedDailyModItems.FRIEDCOWPEA.get()), "a running batch is left alone");
        assertEquals(2, drawn(game, 306).size(), "one cowpea drawn per batch while frying");
        game.tick(19);
        assertEquals(2, drawn(game, 306).size());
        game.tick(1);
        assertEquals(List.of("item flavor_immersed_daily:friedcowpea count=2"), drawn(game, 306));

        // Collecting also sends a message with the oil left: 3 loaded, 2 used, so the argument is
        // 1.
        game.useItemOn(pan, Direction.UP);
        assertEquals(2, count(game, FlavorImmersedDailyModItems.FRIEDCOWPEA.get()));
        assertEquals(Component.translatable("message.fidworkblock.fryingpan_oil_remaining", 1), game.player.messages.get(game.player.messages.size() - 1));

        // With every slot, the hand too, full of stone, the output drops at the player.
        use(game, pan, new ItemStack(COWPEA, 1));
        // The new cowpea uses the last oil and is given its full 20 ticks before the inventory is
        // filled, so the collect click finds the output ready and no room for it.
        game.give(ItemStack.EMPTY);
        game.useItemOn(pan, Direction.UP);
        game.tick(20);
        game.player.getInventory().items.replaceAll(s -> new ItemStack(Blocks.STONE, 64));
        // This collect click empties the pan even though the output cannot go into the inventory.
        game.useItemOn(pan, Direction.UP);
        assertEquals(List.of(), drawn(game, 306));
        assertEquals(List.of(1), drops(game, game.player.blockPosition()).stream()
                .filter(e -> e.getItem().is(FlavorImmersedDailyModItems.FRIEDCOWPEA.get()))
                .map(e -> e.getItem().getCount()).toList(), "what the inventory cannot take drops at the player");

        // GuiGraphics records each tooltip line with its translation key, and both description
        // keys of the pan must appear.
        GuiGraphics gui = new GuiGraphics(game.minecraft);
        gui.renderTooltip(game.minecraft.font, new ItemStack(ModBlocks.FRYINGPAN.get()), 0, 0);
        assertTrue(gui.drawn.stream().anyMatch(l -> l.startsWith("tooltip 'tooltip.fidworkblock.fryingpan_desc1'")), gui.drawn::toString);
        assertTrue(gui.drawn.stream().anyMatch(l -> l.startsWith("tooltip 'tooltip.fidworkblock.fryingpan_desc2'")), gui.drawn::toString);
    }

    @Test
    void panRefusesOffADryerWithoutOilAndWithLessOilThanIngredients() {
        Game game = start();
        // One pan sits on stone with oil and a cowpea; the other sits on a dryer with two cowpeas
        // and no oil.
        BlockPos onStone = place(game, 308, 0, ModBlocks.FRYINGPAN.get());
        use(game, onStone, new ItemStack(OIL, 2));
        use(game, onStone, new ItemStack(COWPEA, 1));
        place(game, 310, 0, ModBlocks.DRYER.get());
        BlockPos onDryer = place(game, 310, 1, ModBlocks.FRYINGPAN.get());
        use(game, onDryer, new ItemStack(COWPEA, 2));

        // Empty-hand clicks on both, then 21 ticks (one more than a batch takes), leave each pan
        // still drawing its cowpea, so neither one fried.
        game.give(ItemStack.EMPTY);
        game.useItemOn(onStone, Direction.UP);
        game.useItemOn(onDryer, Direction.UP);
        game.tick(21);
        assertEquals(List.of("item flavor_immersed_daily:cowpea count=1"), drawn(game, 308));
        assertEquals(List.of("item flavor_immersed_daily:cowpea count=1"), drawn(game, 310));

        // With one oil for two cowpeas the dryer pan still does not fry, even after another 21
        // ticks.
        use(game, onDryer, new ItemStack(OIL, 1));
        game.give(ItemStack.EMPTY);
        game.useItemOn(onDryer, Direction.UP);
        game.tick(21);
        assertEquals(List.of("item flavor_immersed_daily:cowpea count=1"), drawn(game, 310), "one oil cannot fry two cowpeas");

        // Sneaking with an empty hand takes the ingredient back first, then the oil: nothing was used up.
        game.sneak(true);
        // Each return is recorded as "count path", and the hand is emptied after every click so
        // the next one starts with nothing held; the list reads two clicks per pan.
        List<String> back = new ArrayList<>();
        for (BlockPos pan : List.of(onStone, onStone, onDryer, onDryer)) {
            game.useItemOn(pan, Direction.UP);
            back.add(game.held().getCount() + " " + BuiltInRegistries.ITEM.getKey(game.held().getItem()).getPath());
            game.give(ItemStack.EMPTY);
        }
        assertEquals(List.of("1 cowpea", "2 cookingoil", "2 cowpea", "1 cookingoil"), back);
        // Once both stacks are taken back, the stone pan draws nothing.
        assertEquals(List.of(), drawn(game, 308));
    }
}
