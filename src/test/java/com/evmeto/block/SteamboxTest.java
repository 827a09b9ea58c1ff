/*
 * Drives the steambox as a player does, in survival mode. Items are put in, an empty hand packs
 * the box, and a packed box item stacks on top. Tidy water steams the stack, and an empty hand
 * harvests the finished stack. Each step is checked through chat messages, the PACKED and WORKING
 * block states on server and client, the renderer, item drops, and the box items returned. Every
 * use hits the north face of the box.
 */
package com.evmeto.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.block.entity.SteamboxBlockEntity;
import com.evmeto.item.SteamboxItem;
import com.evmeto.registration.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.List;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The steambox as a player uses it: fill, pack, stack, steam with tidy water, harvest, unpack, carry. */
class SteamboxTest {
    private static Game start() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        // Survival mode makes each use consume what it takes from the hand, so held counts and
        // returned boxes can be checked.
        game.player.setCreative(false);
        game.player.getInventory().clearContent();
        return game;
    }

    /** Places the box item on a stone floor at (x, 64, z); returns the box's position. */
    private static BlockPos place(Game game, int x, int z, ItemStack box) {
        BlockPos floor = new BlockPos(x, 64, z);
        game.setBlock(floor, Blocks.STONE.defaultBlockState());
        game.give(box);
        game.useItemOn(floor, Direction.UP);
        return floor.above();
    }

    private static void use(Game game, BlockPos pos, ItemStack held) {
        game.give(held);
        // Every use in these tests hits the box's north face.
        game.useItemOn(pos, Direction.NORTH);
    }

    private static ItemStack fresh() { return new ItemStack(ModBlocks.STEAMBOX.get()); }

    private static ItemStack water(int n) { return new ItemStack(FlavorImmersedDailyModItems.TIDYWATER.get(), n); }

    /**
     * The newest chat message the player received.
     */
    private static Component lastMessage(Game game) { return game.player.messages.get(game.player.messages.size() - 1); }

    private static SteamboxBlockEntity box(Level level, BlockPos pos) { return (SteamboxBlockEntity) level.getBlockEntity(pos); }

    private static boolean is(Game game, BlockPos pos, BooleanProperty p) {
        // Returns the server's value after asserting the client block state holds the same value.
        boolean server = game.level.getBlockState(pos).getValue(p);
        assertEquals(server, game.clientLevel.getBlockState(pos).getValue(p), "client state follows the server");
        return server;
    }

    /** The item entities in the block at pos, removed from the world. */
    private static List<ItemStack> dropsAt(Game game, BlockPos pos) {
        // Takes item entities standing in exactly this block and discards them, so a later call
        // sees only new drops.
        List<ItemEntity> drops = game.level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity && !e.isRemoved() && e.blockPosition().equals(pos)).map(e -> (ItemEntity) e).toList();
        drops.forEach(ItemEntity::discard);
        return drops.stream().map(ItemEntity::getItem).toList();
    }

    private static List<ItemStack> boxesHeld(Game game) {
        return game.player.getInventory().items.stream().filter(s -> s.is(ModBlocks.STEAMBOX.get().asItem())).toList();
    }

    private static List<String> drawn(Game game, BlockPos pos) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        game.minecraft.getBlockEntityRenderDispatcher().render(box(game.clientLevel, pos), 0f, new PoseStack(), buffer);
        return buffer.drawn.stream().map(l -> l.substring(0, l.indexOf(" FIXED"))).toList();
    }

    @Test
    void fillPackStackSteamAndHarvestTheWholeStack() {
        Game game = start();
        BlockPos bottom = place(game, 500, 0, fresh());
        // Five potatoes are held and four go in, leaving one, and the player is told the box can
        // be packed.
        use(game, bottom, new ItemStack(Items.POTATO, 5));
        assertEquals(1, game.held().getCount(), "four items at most go in");
        assertEquals(Component.translatable("message.fidworkblock.steambox_can_pack"), lastMessage(game));
        // Wheat is not taken at all, and the message says the box cannot steam.
        use(game, bottom, new ItemStack(Items.WHEAT));
        assertEquals(1, game.held().getCount());
        assertEquals(Component.translatable("message.fidworkblock.steambox_cant_steam"), lastMessage(game));
        assertEquals(List.of("item minecraft:potato count=4"), drawn(game, bottom), "an open box shows its contents");
        // An empty-hand use on the open, filled box packs it, and the renderer then draws nothing.
        use(game, bottom, ItemStack.EMPTY);
        assertTrue(is(game, bottom, SteamboxBlock.PACKED));
        assertEquals(List.of(), drawn(game, bottom));

        // A second box, filled, packed and taken back: a packed box item with its beef.
        BlockPos other = place(game, 502, 0, fresh());
        use(game, other, new ItemStack(Items.BEEF));
        // The first empty use packs the box; the second takes the packed box into the inventory
        // and leaves air.
        use(game, other, ItemStack.EMPTY);
        use(game, other, ItemStack.EMPTY);
        assertTrue(game.level.getBlockState(other).isAir());
        // The box item is copied before the inventory is cleared, keeping its packed contents.
        ItemStack beefBox = boxesHeld(game).get(0).copy();
        game.player.getInventory().clearContent();
        assertTrue(SteamboxItem.isPacked(beefBox));

        BlockPos top = bottom.above();
        // Using the packed box item on the bottom box places it above, carrying its beef, while
        // the bottom keeps its four potatoes.
        use(game, bottom, beefBox);
        assertTrue(game.held().isEmpty());
        assertEquals("[1 minecraft:beef]", box(game.level, top).getInputItems().toString());
        assertEquals("[4 minecraft:potato]", box(game.level, bottom).getInputItems().toString());

        // A two-layer stack needs two waters, so one water is refused with a message naming 2, and
        // nothing starts.
        use(game, bottom, water(1));
        assertEquals(Component.translatable("message.fidworkblock.steambox_need_water", 2), lastMessage(game));
        assertFalse(is(game, bottom, SteamboxBlock.WORKING));

        // Stand by the stack so its steam shows, as the client animates blocks near the player.
        game.player.setPos(500.5, 65, 2.5);
        game.localPlayer.setPos(500.5, 65, 2.5);
        game.clientLevel.particles.clear();
        // Both waters are used. Each layer keeps WORKING through tick 99 and stops together at
        // tick 100. Cloud particles appear near x 500 while the stack steams.
        use(game, bottom, water(2));
        assertTrue(game.held().isEmpty());
        game.tick(99);
        assertTrue(is(game, bottom, SteamboxBlock.WORKING) && is(game, top, SteamboxBlock.WORKING),
                "both layers run the longest layer's 100 ticks, the potatoes' 40 too");
        assertTrue(game.clientLevel.particles.stream().anyMatch(p -> p.startsWith("minecraft:cloud at 500.")), game.clientLevel.particles::toString);
        game.tick(1);
        assertFalse(is(game, bottom, SteamboxBlock.WORKING) || is(game, top, SteamboxBlock.WORKING));

        // One empty-hand use on the bottom harvests the whole stack. Both blocks become air, four
        // apples drop at the bottom and two carrots above, and the player gets back two unpacked
        // boxes.
        use(game, bottom, ItemStack.EMPTY);
        assertTrue(game.level.getBlockState(bottom).isAir() && game.level.getBlockState(top).isAir());
        assertEquals("[4 minecraft:apple]", dropsAt(game, bottom).toString());
        assertEquals("[2 minecraft:carrot]", dropsAt(game, top).toString());
        List<ItemStack> boxes = boxesHeld(game);
        assertEquals(2, boxes.stream().mapToInt(ItemStack::getCount).sum(), "the empty boxes come back");
        assertFalse(SteamboxItem.isPacked(boxes.get(0)));
    }

    @Test
    void brokenPackedBoxCarriesItsContentsAndPlacesAgain() {
        Game game = start();
        BlockPos pos = place(game, 506, 0, fresh());
        // Breaking a packed box with three potatoes drops a single item, which shows the foil
        // glint.
        use(game, pos, new ItemStack(Items.POTATO, 3));
        use(game, pos, ItemStack.EMPTY);
        game.breakBlock(pos);
        List<ItemStack> drops = dropsAt(game, pos);
        assertEquals(1, drops.size());
        ItemStack packed = drops.get(0);
        assertTrue(packed.hasFoil());

        GuiGraphics gui = new GuiGraphics(game.minecraft);
        gui.renderTooltip(game.minecraft.font, packed, 0, 0);
        // Tooltip lines are cut before the closing "' " and other lines before " x=". The result
        // lists four text lines followed by the contents, drawn as an item with its count.
        List<String> shown = gui.drawn.stream().map(l -> l.substring(0, l.indexOf(l.startsWith("tooltip") ? "' " : " x="))).toList();
        assertEquals(List.of("tooltip 'block.fidworkblock.steambox", "tooltip 'tooltip.fidworkblock.steambox_packed",
                "tooltip 'tooltip.fidworkblock.steambox_contents", "tooltip 'tooltip.fidworkblock.steambox_usage",
                "item minecraft:potato count=1", "text '3'"), shown);

        // Placing the dropped packed item makes a packed box whose three potatoes are there on
        // both the server and the client.
        BlockPos again = place(game, 506, 2, packed.copy());
        assertTrue(is(game, again, SteamboxBlock.PACKED));
        assertEquals("[3 minecraft:potato]", box(game.level, again).getInputItems().toString());
        assertEquals("[3 minecraft:potato]", box(game.clientLevel, again).getInputItems().toString());

        // A packed box is stacked only into free space; a block above the box stays.
        game.setBlock(again.above(), Blocks.STONE.defaultBlockState());
        use(game, again, packed);
        assertTrue(game.level.getBlockState(again.above()).is(Blocks.STONE), game.level.getBlockState(again.above())::toString);
    }

    @Test
    void aRunYieldsWhatItsInputsPayForAndItsOutputSlotHoldsOneStack() {
        Game game = start();
        // Both ingredients accept potatoes and carrots: 2 of each make 2 batches, not 4.
        BlockPos pair = place(game, 514, 0, fresh());
        // Two potatoes and two carrots are packed, then one water steams for 40 ticks and an empty
        // hand harvests the apples.
        use(game, pair, new ItemStack(Items.POTATO, 2));
        use(game, pair, new ItemStack(Items.CARROT, 2));
        use(game, pair, ItemStack.EMPTY);
        use(game, pair, water(1));
        game.tick(40);
        use(game, pair, ItemStack.EMPTY);
        assertEquals("[2 minecraft:apple]", dropsAt(game, pair).toString());

        // 3 potatoes and a beef make 63 apples and keep 2 potatoes, which a second watering
        // steams into 2 apples more: the output slot fills to 64 and the rest drops, in the
        // bottom layer and in the layer above that the bottom finishes.
        BlockPos bottom = place(game, 516, 0, fresh());
        // Both boxes take three potatoes and a beef and are packed. The second is then taken as a
        // packed item and stacked on the first.
        BlockPos other = place(game, 518, 0, fresh());
        for (BlockPos p : List.of(bottom, other)) {
            use(game, p, new ItemStack(Items.POTATO, 3));
            use(game, p, new ItemStack(Items.BEEF));
            use(game, p, ItemStack.EMPTY);
        }
        use(game, other, ItemStack.EMPTY);
        ItemStack layer = boxesHeld(game).get(0).copy();
        game.player.getInventory().clearContent();
        use(game, bottom, layer);
        BlockPos top = bottom.above();
        // Two rounds of two waters and 40 ticks each. The first round makes 63 apples per layer;
        // the second adds 2 more, so 65 apples in all.
        for (int run = 0; run < 2; run++) {
            use(game, bottom, water(2));
            game.tick(40);
        }
        for (BlockPos p : List.of(bottom, top)) {
            // The output slot caps at 64, and the 65th apple drops at its own layer.
            assertEquals("[64 minecraft:apple]", box(game.level, p).getAllItems().toString(), p::toString);
            assertEquals("[1 minecraft:apple]", dropsAt(game, p).toString(), p::toString);
        }
    }

    @Test
    void clickWhileSteamingLeavesTheResultsOwed() {
        Game game = start();
        BlockPos pos = place(game, 510, 0, fresh());
        use(game, pos, new ItemStack(Items.POTATO, 2));
        use(game, pos, ItemStack.EMPTY);
        // One water starts the single packed layer, which is checked again after 10 ticks.
        use(game, pos, water(1));
        game.tick(10);
        use(game, pos, ItemStack.EMPTY);
        use(game, pos, water(1));
        assertEquals(1, game.held().getCount(), "water does not start it again");
        assertEquals(List.of(), boxesHeld(game), "nothing harvested");
        assertEquals(List.of(), dropsAt(game, pos));
        assertTrue(is(game, pos, SteamboxBlock.WORKING), "the box keeps steaming");

        // The remaining 30 ticks finish the 40-tick run, and an empty hand then drops the two
        // apples.
        game.tick(30);
        use(game, pos, ItemStack.EMPTY);
        assertEquals("[2 minecraft:apple]", dropsAt(game, pos).toString());
    }
}
