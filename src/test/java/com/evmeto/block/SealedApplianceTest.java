/*
 * Runs the jar, teapot and meat mincer as a player does, by using held items on the block. Inputs
 * go in one use at a time. A cloth or cover seals the block only when the mix has a recipe, and
 * ticks then run one 20-tick batch after another. Empty-hand uses take out first the result, then
 * the seal and any leftover inputs. Results are read from the HUD lines, the block entity
 * renderer, inventory counts, and saved block entity data on the server, a reloaded copy and the
 * client.
 */
package com.evmeto.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.block.entity.JarBlockEntity;
import com.evmeto.block.entity.MeatmincerBlockEntity;
import com.evmeto.block.entity.TeapotBlockEntity;
import com.evmeto.registration.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.List;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Jar, teapot and meat mincer, used as a player does (recipes in test_sealed, 20 ticks each). */
class SealedApplianceTest {
    /**
     * Item holders passed to count and new ItemStack, which both accept an ItemLike.
     */
    private static final ItemLike CLOTH = FlavorImmersedDailyModItems.COARSECLOTH, TEAPOT_COVER = FlavorImmersedDailyModItems.TEAPOTCOVER,
            MINCER_COVER = FlavorImmersedDailyModItems.MINCER_COVER;

    /**
     * Unlike the cooking tests, the hand is not emptied here, because every use below first puts
     * its own stack in the hand.
     */
    private static Game start() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        game.player.getInventory().clearContent();
        return game;
    }

    /** Places the appliance as a player does: its item used on the top of a stone floor at (x, 64, 0). */
    private static BlockPos place(Game game, int x, Block block) {
        BlockPos floor = new BlockPos(x, 64, 0);
        game.setBlock(floor, Blocks.STONE.defaultBlockState());
        game.setBlock(floor.above(), Blocks.AIR.defaultBlockState());
        use(game, floor, new ItemStack(block));
        return floor.above();
    }

    private static void use(Game game, BlockPos pos, ItemStack held) {
        // The held stack replaces the hand before each use. Whatever remains in the hand
        // afterwards shows how much the block took.
        game.give(held);
        game.useItemOn(pos, Direction.UP);
    }

    private static int count(Game game, ItemLike item) {
        return game.player.getInventory().items.stream().filter(s -> s.is(item.asItem())).mapToInt(ItemStack::getCount).sum();
    }

    /** The HUD while looking at the block, one "item ns:id count=n" or "text '...'" per line drawn. */
    private static List<String> hud(Game game, BlockPos pos) {
        // Points the client's hit result at the block's centre, so the HUD draws what it shows for
        // this block.
        game.minecraft.hitResult = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
        GuiGraphics gui = new GuiGraphics(game.minecraft);
        game.minecraft.renderGui(gui);
        // Each recorded line is cut before " x=", so the comparison ignores screen positions and
        // keeps only the item and count or the text.
        return gui.drawn.stream().map(l -> l.substring(0, l.indexOf(" x="))).toList();
    }

    /** What the client block entity's registered renderer draws. */
    private static List<String> drawn(Game game, BlockPos pos) {
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        // Renders the client-side block entity with its registered renderer and keeps each drawn
        // line up to " FIXED".
        game.minecraft.getBlockEntityRenderDispatcher().render(game.clientLevel.getBlockEntity(pos), 0f, new PoseStack(), buffer);
        return buffer.drawn.stream().map(l -> l.substring(0, l.indexOf(" FIXED"))).toList();
    }

    @Test
    void jarRunsChainedBatchesUnderItsClothAndUnsealsTheRest() {
        Game game = start();
        BlockPos jar = place(game, 400, ModBlocks.JAR.get());
        // Each use puts the whole held stack in: three carrots, then two potatoes. The HUD lists
        // every input with a count text.
        use(game, jar, new ItemStack(Items.CARROT, 3));
        use(game, jar, new ItemStack(Items.POTATO, 2));
        assertEquals(List.of("item minecraft:carrot count=3", "text '3'", "item minecraft:potato count=2", "text '2'"), hud(game, jar));
        use(game, jar, new ItemStack(CLOTH));
        assertTrue(game.held().isEmpty(), "the cloth is used up");
        // The cloth is used up. While sealed the HUD shows one carrot and one potato, the share of
        // the running batch, followed by two status lines.
        assertEquals(List.of("item minecraft:carrot count=1", "item minecraft:potato count=1", "text '§e加工中...'", "text '§a密封中'"), hud(game, jar));
        assertEquals(List.of("item minecraft:carrot count=1", "item minecraft:potato count=1"), drawn(game, jar));
        // An empty-hand use during a batch gives nothing out.
        use(game, jar, ItemStack.EMPTY);
        assertEquals(0, count(game, FlavorImmersedDailyModItems.SPICYCABBAGE), "a running batch is left alone");

        // Forty ticks run two 20-tick batches, one for each potato, and make two results. The
        // client block entity reports done, so the finished state has reached the client.
        game.tick(40);
        assertTrue(((JarBlockEntity) game.clientLevel.getBlockEntity(jar)).isProcessingDone());
        assertEquals(List.of("item flavor_immersed_daily:spicycabbage count=2", "text '2'", "text '§a密封中'"), hud(game, jar));
        assertEquals(List.of("item flavor_immersed_daily:spicycabbage count=2"), drawn(game, jar));

        // The first empty-hand use takes the two results. The second gives back the one carrot no
        // batch used, along with the cloth, and unseals the jar. After that the HUD shows nothing.
        use(game, jar, ItemStack.EMPTY);
        assertEquals(2, count(game, FlavorImmersedDailyModItems.SPICYCABBAGE));
        use(game, jar, ItemStack.EMPTY);
        assertEquals(1, count(game, Items.CARROT), "the carrot left over comes back");
        assertEquals(1, count(game, CLOTH));
        assertFalse(((JarBlockEntity) game.level.getBlockEntity(jar)).isSealed());
        assertEquals(List.of(), hud(game, jar));
        use(game, jar, new ItemStack(Items.CARROT));
        assertEquals(List.of("item minecraft:carrot count=1"), hud(game, jar), "a refilled jar lists its inputs again");
    }

    @Test
    void teapotBrewsUnderItsCoverAndItsRendererDrawsTheContents() {
        Game game = start();
        BlockPos teapot = place(game, 403, ModBlocks.TEAPOT.get());
        use(game, teapot, new ItemStack(Items.APPLE));
        assertEquals(List.of("item minecraft:apple count=1"), drawn(game, teapot));
        // Of the two covers held, only one is taken.
        use(game, teapot, new ItemStack(TEAPOT_COVER, 2));
        assertEquals(1, game.held().getCount());
        assertEquals(List.of("item minecraft:apple count=1", "text '§e冲泡中...'", "text '§a加盖中'"), hud(game, teapot));
        assertEquals(List.of("item minecraft:apple count=1"), drawn(game, teapot));
        // An empty-hand use while brewing gives no result.
        use(game, teapot, ItemStack.EMPTY);
        assertEquals(0, count(game, FlavorImmersedDailyModItems.FFOODS));

        // One 20-tick brew turns the apple into the result. Both the HUD and the renderer show it,
        // with the cover still on.
        game.tick(20);
        assertEquals(List.of("item flavor_immersed_daily:ffoods count=1", "text '§a加盖中'"), hud(game, teapot));
        assertEquals(List.of("item flavor_immersed_daily:ffoods count=1"), drawn(game, teapot));

        // The first empty-hand use takes the result; the second returns the cover and leaves the
        // teapot empty, so nothing is drawn.
        use(game, teapot, ItemStack.EMPTY);
        assertEquals(1, count(game, FlavorImmersedDailyModItems.FFOODS));
        use(game, teapot, ItemStack.EMPTY);
        assertEquals(1, count(game, TEAPOT_COVER));
        assertEquals(List.of(), drawn(game, teapot));
        use(game, teapot, new ItemStack(Items.APPLE));
        assertEquals(List.of("item minecraft:apple count=1"), hud(game, teapot));
    }

    @Test
    void meatMincerMincesUnderItsCoverAndItsItemTellsWhatItDoes() {
        Game game = start();
        BlockPos mincer = place(game, 406, ModBlocks.MEATMINCER.get());
        use(game, mincer, new ItemStack(Items.BEEF, 2));
        use(game, mincer, new ItemStack(MINCER_COVER));
        assertTrue(game.held().isEmpty());
        // Only one of the two beef shows during the run, so each batch uses one beef.
        assertEquals(List.of("item minecraft:beef count=1", "text '§e绞肉中...'", "text '§a加盖中'"), hud(game, mincer));
        assertEquals(List.of("item minecraft:beef count=1"), drawn(game, mincer));
        use(game, mincer, ItemStack.EMPTY);
        assertEquals(0, count(game, FlavorImmersedDailyModItems.FOURJOYMEATBALLS));

        // Forty ticks run both 20-tick batches, and the two beef yield four meatballs.
        game.tick(40);
        assertEquals(List.of("item flavor_immersed_daily:fourjoymeatballs count=4", "text '4'", "text '§a加盖中'"), hud(game, mincer));
        use(game, mincer, ItemStack.EMPTY);
        assertEquals(4, count(game, FlavorImmersedDailyModItems.FOURJOYMEATBALLS));
        // The second empty-hand use returns the cover; no beef is left to return.
        use(game, mincer, ItemStack.EMPTY);
        assertEquals(0, count(game, Items.BEEF));
        assertEquals(1, count(game, MINCER_COVER));
        use(game, mincer, new ItemStack(Items.BEEF));
        assertEquals(List.of("item minecraft:beef count=1"), hud(game, mincer));

        List<String> tooltip = Screen.getTooltipFromItem(game.minecraft, new ItemStack(ModBlocks.MEATMINCER.get())).stream().map(Component::getString).toList();
        // The first tooltip line is skipped; the rest must be exactly these two description lines.
        assertEquals(List.of("tooltip.fidworkblock.meatmincer_desc1", "tooltip.fidworkblock.meatmincer_desc2"), tooltip.subList(1, tooltip.size()));
    }

    @Test
    void finishedStateSurvivesSaveAndLoadAndReachesTheClient() {
        Game game = start();
        // Each block is sealed over a mix with a recipe, and 20 ticks finish one batch in all
        // three.
        BlockPos jar = place(game, 410, ModBlocks.JAR.get()), teapot = place(game, 411, ModBlocks.TEAPOT.get()),
                mincer = place(game, 412, ModBlocks.MEATMINCER.get());
        use(game, jar, new ItemStack(Items.CARROT));
        use(game, jar, new ItemStack(Items.POTATO));
        use(game, jar, new ItemStack(CLOTH));
        use(game, teapot, new ItemStack(Items.APPLE));
        use(game, teapot, new ItemStack(TEAPOT_COVER));
        use(game, mincer, new ItemStack(Items.BEEF));
        use(game, mincer, new ItemStack(MINCER_COVER));
        game.tick(20);

        var registries = game.level.registryAccess();
        for (BlockPos pos : List.of(jar, teapot, mincer)) {
            BlockEntity server = game.level.getBlockEntity(pos);
            // The server data is saved and loaded into a new block entity built by the block. The
            // server, reloaded and client entities must all be finished and sealed. Both the
            // reloaded and client data must save to a tag equal to the server's, so neither saving
            // nor syncing drops state.
            CompoundTag saved = server.saveWithoutMetadata(registries);
            BlockState state = game.level.getBlockState(pos);
            BlockEntity reloaded = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
            reloaded.loadWithComponents(saved, registries);
            BlockEntity client = game.clientLevel.getBlockEntity(pos);
            for (BlockEntity be : List.of(server, reloaded, client)) assertTrue(done(be), pos + " " + be);
            assertEquals(saved, reloaded.saveWithoutMetadata(registries));
            assertEquals(saved, client.saveWithoutMetadata(registries));
        }
    }

    /**
     * Reads done and sealed by the entity's type. Anything that is not a jar or teapot is cast to
     * a meat mincer.
     */
    private static boolean done(BlockEntity be) {
        return be instanceof JarBlockEntity j ? j.isProcessingDone() && j.isSealed()
                : be instanceof TeapotBlockEntity t ? t.isProcessingDone() && t.isSealed()
                : ((MeatmincerBlockEntity) be).isProcessingDone() && ((MeatmincerBlockEntity) be).isSealed();
    }

    @Test
    void coverSealsOnlyAMixWithARecipeAndAnEmptyHandTakesInputsBackLastFirst() {
        Game game = start();
        BlockPos jar = place(game, 415, ModBlocks.JAR.get());
        // A cloth on an empty jar is not taken.
        use(game, jar, new ItemStack(CLOTH));
        assertEquals(1, game.held().getCount(), "nothing to seal");
        use(game, jar, new ItemStack(Items.CARROT));
        use(game, jar, new ItemStack(Items.APPLE));
        use(game, jar, new ItemStack(CLOTH));
        // Carrot and apple have no jar recipe, so the cloth stays in hand and the jar stays
        // unsealed.
        assertEquals(1, game.held().getCount(), "carrot and apple make no jar recipe");
        assertFalse(((JarBlockEntity) game.level.getBlockEntity(jar)).isSealed());
        use(game, jar, new ItemStack(Items.WHEAT));
        use(game, jar, new ItemStack(Items.BEEF));
        // Wheat and beef fill the third and fourth slots, so not one of the five potatoes is
        // taken.
        use(game, jar, new ItemStack(Items.POTATO, 5));
        assertEquals(5, game.held().getCount(), "four slots are full");

        // The inventory is emptied, so the counts below show only what the empty-hand uses return.
        // Beef, put in last, comes out first, then wheat, leaving carrot and apple in their order.
        game.player.getInventory().clearContent();
        use(game, jar, ItemStack.EMPTY);
        assertEquals(1, count(game, Items.BEEF));
        use(game, jar, ItemStack.EMPTY);
        assertEquals(1, count(game, Items.WHEAT));
        assertEquals(List.of("item minecraft:carrot count=1", "item minecraft:apple count=1"), hud(game, jar));
    }
}
