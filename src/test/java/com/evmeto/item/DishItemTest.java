/*
 * Checks dishes from the player's side: dish() builds one as the wok would, and each test boots a
 * game and then eats the dish, names it through the DishNamingScreen, reads its tooltip lines and
 * icons, bakes its item model or runs its custom renderer. Naming crosses from client to server:
 * opening and confirming the screen send packets that Network.LOG records, and the renamed stack
 * read back from the hand shows what was applied. The tooltip and renderer checks read the text
 * lines that GuiGraphics and the buffer record for each draw.
 */
package com.evmeto.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evmeto.screen.DishNamingScreen;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.model.CompositeModel;
import net.neoforged.neoforge.client.model.geometry.GeometryLoaderManager;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;
import standin.Network;

/** A dish as the player has it: eat it, name it, read its tooltip, see its model and renderer. */
class DishItemTest {
    private static Game start() {
        Game game = Game.boot(Path.of("src/test/resources/testpack"));
        game.closeScreen();
        game.sneak(false);
        game.player.getInventory().clearContent();
        return game;
    }

    /** Beef and carrot stirred five times, as the wok makes it: food value 6, perfect. */
    private static ItemStack dish() {
        // Food properties are worked out from the ingredient list and the stir count 5; the stir
        // count is then stored on the stack separately.
        List<ItemStack> in = List.of(new ItemStack(Items.BEEF), new ItemStack(Items.CARROT));
        ItemStack dish = DishItem.createProceduralDish(in);
        DishItem.setFoodProperties(dish, in, 5);
        DishItem.setStirCount(dish, 5);
        return dish;
    }

    @Test
    void eatingFeedsByFoodValue() {
        Game game = start();
        // From food level 10, 32 ticks of use eat the dish and add its food value of 6, reaching
        // 16, and the single dish is used up.
        game.player.getFoodData().setFoodLevel(10);
        game.give(dish());
        game.useItem();
        game.tick(32);
        assertEquals(16, game.player.getFoodData().getFoodLevel());
        assertTrue(game.held().isEmpty());
    }

    @Test
    void namingThroughScreenRenamesOnServer() {
        Game game = start();
        game.give(dish());
        // Only log entries after this index are checked, so entries already present do not count.
        int sent = Network.LOG.size();
        // Using the dish while sneaking opens the naming screen instead of eating it, and sends
        // the open packet.
        game.sneak(true);
        game.useItem();
        game.sneak(false);
        assertInstanceOf(DishNamingScreen.class, game.minecraft.screen);
        assertTrue(Network.LOG.subList(sent, Network.LOG.size()).contains("to_server fidworkblock:dish_open"));

        game.pressKey(GLFW.GLFW_KEY_ENTER);
        assertInstanceOf(DishNamingScreen.class, game.minecraft.screen, "an empty name sends nothing");
        assertFalse(Network.LOG.subList(sent, Network.LOG.size()).contains("to_server fidworkblock:dish_name"));

        // Name, description and color are entered by typing and by clicking at fixed screen
        // positions; Enter then closes the screen, and the name packet is the last one logged.
        game.type("Mapo");
        game.click(120, 155); // the description box
        game.type("Hot");
        game.click(136, 90); // the second swatch, 0xFF5555
        game.pressKey(GLFW.GLFW_KEY_ENTER);
        assertNull(game.minecraft.screen);
        assertEquals("to_server fidworkblock:dish_name", Network.LOG.get(Network.LOG.size() - 1));
        ItemStack named = game.held();
        assertEquals("Mapo", named.getHoverName().getString());
        assertEquals("Hot", DishItem.getDishDescription(named));
        assertEquals(0xFF5555, DishItem.getNameColor(named));
        // The chef name is not typed; it comes out as the player's name, "Dev".
        assertEquals("Dev", DishItem.getChefName(named));
    }

    @Test
    void tooltipShowsDishLinesAndIngredientIcons() {
        Game game = start();
        ItemStack dish = dish();
        DishItem.setDishDescription(dish, "Hot");
        DishItem.setChefName(dish, "Dev");
        // The lines come in a fixed order; keyAndArg reads each translatable line's key and first
        // argument.
        List<Component> lines = Screen.getTooltipFromItem(game.minecraft, dish);
        assertEquals(6, lines.size(), "name, hunger, doneness, description, chef, hint");
        assertEquals(List.of("tooltip.fidworkblock.dish_hunger", 6), keyAndArg(lines.get(1)));
        // The doneness line's argument is itself a translatable component, here the key for the
        // perfect level.
        assertEquals("cooking_level.fidworkblock.perfect", ((MutableComponent) keyAndArg(lines.get(2)).get(1)).getKey());
        assertEquals("Hot", lines.get(3).getString());
        assertEquals(List.of("tooltip.fidworkblock.dish_chef", "Dev"), keyAndArg(lines.get(4)));
        assertEquals("tooltip.fidworkblock.dish_hint", ((MutableComponent) lines.get(5)).getKey());

        GuiGraphics graphics = new GuiGraphics(game.minecraft);
        // Rendering the tooltip also draws each ingredient's icon, in the order the ingredients
        // went in.
        graphics.renderTooltip(game.minecraft.font, dish, 0, 0);
        List<String> icons = graphics.drawn.stream().filter(l -> l.startsWith("item ")).map(l -> l.split(" ")[1]).toList();
        assertEquals(List.of("minecraft:beef", "minecraft:carrot"), icons);
    }

    /**
     * Fails if the line is not a MutableComponent or has no arguments, which makes the test fail
     * as well.
     */
    private static List<Object> keyAndArg(Component line) {
        MutableComponent c = (MutableComponent) line;
        return List.of(c.getKey(), c.getArgs()[0]);
    }

    @Test
    void dishModelBakesThroughDishLoader() throws Exception {
        start();
        // Baked through the geometry loader, the dish model is a composite with one part of
        // non-empty quads, drawn with entity_cutout.
        var model = assertInstanceOf(CompositeModel.Baked.class,
                GeometryLoaderManager.bakeItemModel(ResourceLocation.fromNamespaceAndPath("fidworkblock", "dish")));
        assertEquals(1, model.getParts().size());
        assertFalse(model.getParts().get(0).quads().isEmpty());
        assertEquals("entity_cutout", model.getParts().get(0).renderTypes().entity().toString(), "a GUI or hand draws it in an entity pass");
        assertEquals("fidworkblock:item/dish", model.getParticleIcon().name().toString());
    }

    @Test
    void rendererDrawsIngredientsTinted() {
        start();
        ItemStack dish = dish();
        List<IClientItemExtensions> ext = new ArrayList<>();
        // initializeClient passes the item's client extensions to the consumer; the custom
        // renderer of the first one draws the dish.
        dish.getItem().initializeClient(ext::add);
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        ext.get(0).getCustomRenderer().renderByItem(dish, ItemDisplayContext.GUI, new PoseStack(), buffer,
                BlockEntityRenderDispatcher.FULL_BRIGHT, BlockEntityRenderDispatcher.NO_OVERLAY);
        // There is one draw per ingredient, and each ends with the low 24 bits of its color as six
        // hex digits, so the alpha is left out.
        List<Integer> colors = DishItem.getColors(dish);
        assertEquals(2, buffer.drawn.size());
        for (int i = 0; i < 2; i++) {
            String line = buffer.drawn.get(i);
            assertTrue(line.startsWith("item " + DishItem.getItemNames(dish).get(i)), line);
            assertTrue(line.endsWith(String.format(" tint=%06x", colors.get(i) & 0xFFFFFF)), line);
        }
    }
}
