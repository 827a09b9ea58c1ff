/*
 * On each client tooltip gather for a dish item, appends a DishIngredientsTooltip.Data built from
 * the dish's stored strings, so the ingredient icon row appears below the text lines.
 */
package com.evmeto.client;

import com.evmeto.item.DishItem;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

/**
 * 成品食物tooltip事件处理器
 * 拦截tooltip收集事件，在物品有食材数据时添加食材列表显示
 */
@EventBusSubscriber(modid = "fidworkblock", value = Dist.CLIENT)
public class DishTooltipHandler {

    @SubscribeEvent
    public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof DishItem)) return;

        List<String> names = DishItem.getItemNames(stack);
        // Dishes with no stored strings get no extra element. Either.right marks the element as an
        // image component rather than a text line.
        if (!names.isEmpty()) {
            event.getTooltipElements().add(Either.right(new DishIngredientsTooltip.Data(names)));
        }
    }
}
