/*
 * Drives the appliance guide screen (Ep21) and the placing of a dish item in a booted game. start
 * resets the screen, sneaking and inventory so each test begins from the same state. openGuide
 * opens an Ep21Menu tied to a stone block at AT, waits for the game to settle, and returns the
 * screen's image buttons in render order. tooltipsAt renders one frame with the mouse at a point
 * and reads back the tooltip lines drawn. The dish tests hold two kung pao chicken items over a
 * stone block TABLE and check when the dish block is placed and an item is used.
 */
package net.mcreator.flavorimmerseddaily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.mcreator.flavorimmerseddaily.client.gui.Ep21Screen;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModBlocks;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.mcreator.flavorimmerseddaily.world.inventory.Ep21Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The appliance guide (opened as its opener would) and placing a dish on a table. */
class GuideAndDishTest {
    private static final BlockPos AT = new BlockPos(710, 64, 0);

    private static Game start() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        game.player.getInventory().clearContent();
        return game;
    }

    private static List<ImageButton> openGuide(Game game) {
        game.setBlock(AT, Blocks.STONE.defaultBlockState());
        game.player.openMenu(new MenuProvider() {
            @Override public Component getDisplayName() { return Component.literal("Ep21"); }
            @Override public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                // The server-side menu reads AT from its own buffer, and the lambda below writes
                // the same position for the client's copy, so both sides point at the same block.
                return new Ep21Menu(id, inv, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(AT));
            }
        }, buf -> buf.writeBlockPos(AT));
        // settle runs before the screen is read, since the assertion needs the client to have
        // opened the guide screen.
        game.settle();
        assertInstanceOf(Ep21Screen.class, game.minecraft.screen);
        return game.minecraft.screen.renderables.stream().filter(ImageButton.class::isInstance).map(ImageButton.class::cast).toList();
    }

    /** The tooltip texts the screen draws with the mouse at a point. */
    private static List<String> tooltipsAt(Game game, int x, int y) {
        GuiGraphics g = new GuiGraphics(game.minecraft);
        game.minecraft.screen.render(g, x, y, 0);
        // Each tooltip line is drawn as "tooltip '<text>' x=...". substring(9) drops the
        // 9-character "tooltip '" prefix, and lastIndexOf keeps any quote inside the text itself.
        return g.drawn.stream().filter(l -> l.startsWith("tooltip '")).map(l -> l.substring(9, l.lastIndexOf("' x="))).toList();
    }

    @Test
    void guideOpensWithFifteenButtonsAndTheirTooltips() {
        Game game = start();
        List<ImageButton> buttons = openGuide(game);
        assertEquals(15, buttons.size());
        Set<String> usages = new HashSet<>();
        // The first 14 buttons are the appliance icons and the 15th is the arrow. Hovering at
        // +8,+8 aims inside each icon rather than on its edge.
        for (ImageButton icon : buttons.subList(0, 14)) {
            List<String> tips = tooltipsAt(game, icon.getX() + 8, icon.getY() + 8);
            assertEquals(1, tips.size(), "one tooltip over the icon at " + icon.getX() + "," + icon.getY());
            usages.addAll(tips);
        }
        // Because usages is a set, reaching 14 entries proves no two icons share a usage text.
        assertEquals(14, usages.size(), "each icon its own usage");
        ImageButton arrow = buttons.get(14);
        assertEquals(List.of(), tooltipsAt(game, arrow.getX() + 8, arrow.getY() + 8));
        // the "?" drawn at (189, 48) of the 250 x 150 panel
        int left = (game.minecraft.screen.width - 250) / 2, top = (game.minecraft.screen.height - 150) / 2;
        // The expected tooltip is the raw translation key string.
        assertEquals(List.of("gui.flavor_immersed_daily.ep_21.tooltip_dian_ji_dui_ying_tu_biao_ji_ke_zai_liao_tian_lan_fa_song_shi_yong_fang_fa"),
                tooltipsAt(game, left + 197, top + 56));
    }

    @Test
    void clickingAnIconPostsItsUsageToChatOnce() {
        Game game = start();
        List<ImageButton> buttons = openGuide(game);
        for (ImageButton b : buttons) {
            List<String> tip = tooltipsAt(game, b.getX() + 8, b.getY() + 8);
            // The message counts are taken before the click, so the checks below see only what
            // this click added.
            int server = game.player.messages.size(), client = game.localPlayer.messages.size();
            assertTrue(game.click(b.getX() + 8, b.getY() + 8));
            // The server player receives exactly the icon's tooltip lines, once. For the arrow
            // both lists are empty.
            assertEquals(tip, game.player.messages.subList(server, game.player.messages.size()).stream().map(Component::getString).toList(),
                    "the chat after the icon at " + b.getX() + "," + b.getY() + " (the arrow posts nothing)");
            // The client's message list is unchanged, so the only copy of the usage is the one the
            // server sends.
            assertEquals(client, game.localPlayer.messages.size(), "the client posts no copy of its own");
        }
    }

    private static final BlockPos TABLE = new BlockPos(715, 64, 5);

    private static Game holdDishes() {
        Game game = start();
        game.setBlock(TABLE, Blocks.STONE.defaultBlockState());
        // Air above the table leaves room for the dish block.
        game.setBlock(TABLE.above(), Blocks.AIR.defaultBlockState());
        // Two dishes are given so that a successful placement shows as a count of 1.
        game.give(new ItemStack(FlavorImmersedDailyModItems.KUNGPAOCHICKEN.get(), 2));
        return game;
    }

    @Test
    void sneakUsingADishPlacesItsBlockAboveAndUsesOne() {
        Game game = holdDishes();
        game.sneak(true);
        // A sneaking use on the table's top face puts the dish's block on TABLE.above().
        game.useItemOn(TABLE, Direction.UP);
        Block dish = FlavorImmersedDailyModBlocks.GONG_BAO_JI_DING.get();
        assertEquals(dish, game.level.getBlockState(TABLE.above()).getBlock());
        // Checking the client level as well shows that the placed block reached the client.
        assertEquals(dish, game.clientLevel.getBlockState(TABLE.above()).getBlock());
        assertEquals(1, game.held().getCount());
    }

    @Test
    void withoutSneakingOrUnderABlockNothingIsPlacedOrUsed() {
        Game game = holdDishes();
        // Without sneaking, the same use places nothing and leaves both dishes.
        game.useItemOn(TABLE, Direction.UP);
        assertEquals(Blocks.AIR, game.level.getBlockState(TABLE.above()).getBlock());
        assertEquals(2, game.held().getCount());

        game.setBlock(TABLE.above(), Blocks.STONE.defaultBlockState());
        game.sneak(true);
        // Even while sneaking, a use with stone above the table places nothing: above(2) stays
        // air, so the dish is not stacked on the covering block.
        game.useItemOn(TABLE, Direction.NORTH); // its top is covered
        assertEquals(Blocks.STONE, game.level.getBlockState(TABLE.above()).getBlock());
        assertEquals(Blocks.AIR, game.level.getBlockState(TABLE.above(2)).getBlock());
        assertEquals(2, game.held().getCount());

        // Used from the off hand, as the game does when the main hand's stick has no use: the main
        // hand holds no dish, so nothing is placed and the stick stays.
        game.setBlock(TABLE.above(), Blocks.AIR.defaultBlockState());
        ItemStack dish = game.held();
        game.give(new ItemStack(Items.STICK));
        game.player.setItemInHand(InteractionHand.OFF_HAND, dish);
        // useOn is called directly with an off-hand context on the table's top face, standing in
        // for the game's own fallback from main hand to off hand.
        dish.useOn(new UseOnContext(game.player, InteractionHand.OFF_HAND, new BlockHitResult(Vec3.atCenterOf(TABLE), Direction.UP, TABLE, false)));
        assertEquals(Blocks.AIR, game.level.getBlockState(TABLE.above()).getBlock());
        // The count is 1 rather than the dishes' 2, so the main hand now holds the single stick
        // and nothing was taken from it.
        assertEquals(1, game.held().getCount());
    }
}
