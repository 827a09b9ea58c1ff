/*
 * Opens the dish naming screen on the client, filled in with the held dish's current name,
 * description and name color, then sends an empty payload to tell the server the screen was
 * opened.
 */
package com.evmeto.client;

import com.evmeto.item.DishItem;
import com.evmeto.network.DishOpenPayload;
import com.evmeto.screen.DishNamingScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 客户端辅助类 - 处理命名屏幕等客户端操作
 */
public class DishItemClientHelper {

    public static void openNamingScreen(Player player, ItemStack held) {
        String currentName = DishItem.getDishName(held);
        String currentDesc = DishItem.getDishDescription(held);
        int currentColor = DishItem.getNameColor(held);
        // The selected hotbar index is passed to the screen to identify which slot holds the dish
        // being named.
        int slot = player.getInventory().selected;

        // 客户端直接打开屏幕
        Minecraft.getInstance().setScreen(
                new DishNamingScreen(slot, currentName, currentDesc, currentColor));

        // 同时通知服务端
        PacketDistributor.sendToServer(new DishOpenPayload());
    }
}
