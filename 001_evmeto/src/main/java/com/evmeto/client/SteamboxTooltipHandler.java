/*
 * On the client, adds a contents image to the tooltip of a packed steambox item that has at least
 * one entry. Unpacked boxes and other items are left unchanged.
 */
package com.evmeto.client;

import com.evmeto.item.SteamboxItem;
import com.evmeto.item.SteamboxPackedEntry;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;

@EventBusSubscriber(modid = "fidworkblock", value = Dist.CLIENT)
public class SteamboxTooltipHandler {

    @SubscribeEvent
    public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof SteamboxItem)) return;

        if (SteamboxItem.isPacked(stack)) {
            List<SteamboxPackedEntry> entries = SteamboxItem.getPackedContents(stack);
            if (!entries.isEmpty()) {
                // Either.right carries a TooltipComponent instead of a text line, so the Data is
                // shown as an image element.
                event.getTooltipElements().add(Either.right(new SteamboxContentsTooltip.Data(entries)));
            }
        }
    }
}
