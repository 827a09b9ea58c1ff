/*
 * Adds two translated description lines to the tooltip of any block item whose block is a
 * FryingpanBlock. Other stacks pass through unchanged.
 */
package com.evmeto.client;

import com.evmeto.block.FryingpanBlock;
import com.mojang.datafixers.util.Either;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

/**
 * 平底锅 tooltip 说明文本物品提示
 */
@EventBusSubscriber(modid = "fidworkblock", value = Dist.CLIENT)
public class FryingpanTooltipHandler {

    @SubscribeEvent
    public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        // Both checks must pass: the stack must be a block item, and its block must be a
        // FryingpanBlock.
        if (!(stack.getItem() instanceof BlockItem blockItem)) return;
        if (!(blockItem.getBlock() instanceof FryingpanBlock)) return;

        // Either.left marks each line as plain text. The two lines are appended in order after
        // whatever the tooltip already holds.
        event.getTooltipElements().add(Either.left(
                Component.translatable("tooltip.fidworkblock.fryingpan_desc1")));
        event.getTooltipElements().add(Either.left(
                Component.translatable("tooltip.fidworkblock.fryingpan_desc2")));
    }
}
