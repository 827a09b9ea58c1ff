/*
 * Boots the game once and checks that both mods load, in the order fidworkblock then
 * flavor_immersed_daily. It checks the ids each mod must register: blocks and items, the cooking
 * recipe type, serializer and menu, an attachment type, network payloads, and what two creative
 * tabs show. Every lookup builds its id with the id helper.
 */
package com.evmeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Network;

/** Both mods load through the launcher's boot and register what the game needs. */
class LoadingTest {
    /**
     * Each lookup below goes through this helper, so namespace and path are always given
     * separately.
     */
    private static ResourceLocation id(String ns, String path) { return ResourceLocation.fromNamespaceAndPath(ns, path); }

    @Test
    void bothModsLoadAndRegister() {
        Game game = Game.boot();
        // Both sides are ordered lists, so the assertion checks the map's iteration order as well
        // as its keys.
        assertEquals(List.of("fidworkblock", "flavor_immersed_daily"), List.copyOf(game.mods.keySet()));
        List<String> appliances = List.of("steambox", "wok", "pressurecooker", "choppingboard", "fryingpan", "dryer",
                "squeezingmachine", "jar", "teapot", "pot", "mortar", "meatmincer");
        // Each appliance needs a block and an item under the same id. The appliance name is the
        // failure message, so a failure names the missing one.
        for (String a : appliances) {
            assertTrue(BuiltInRegistries.BLOCK.containsKey(id("fidworkblock", a)), a);
            assertTrue(BuiltInRegistries.ITEM.containsKey(id("fidworkblock", a)), a);
        }
        assertTrue(BuiltInRegistries.RECIPE_TYPE.containsKey(id("fidworkblock", "cooking")));
        assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(id("fidworkblock", "cooking")));
        assertTrue(BuiltInRegistries.MENU.containsKey(id("fidworkblock", "cooking")));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(id("fidworkblock", "cowpea_spin")));
        for (String item : List.of("kitchenknife", "tidywater", "cookingoil", "coarsecloth", "teapotcover", "mincer_cover", "cowpea", "clayplate")) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(id("flavor_immersed_daily", item)), item);
        }
        assertTrue(Network.payloads().containsKey(id("fidworkblock", "dish_name")));
        assertTrue(Network.payloads().containsKey(id("flavor_immersed_daily", "allrecipegui_buttons")));

        // The index loop checks only the first twelve display items, in the order of the appliance
        // list; the tab may show more after them.
        List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("flavor_immersed_daily", "fi_dblocks")).getDisplayItems();
        for (int i = 0; i < appliances.size(); i++) {
            assertEquals(id("fidworkblock", appliances.get(i)), BuiltInRegistries.ITEM.getKey(tab.get(i).getItem()));
        }
        // The cooking tab is registered but must show no items.
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.get(id("fidworkblock", "cooking_tab")).getDisplayItems().isEmpty());
    }
}
