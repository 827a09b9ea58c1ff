// Stand-in for NeoForge 21.1: client hooks; here the gathering of an item's tooltip components.
package net.neoforged.neoforge.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Either;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ClientHooks {
    /**
     * Posts RenderTooltipEvent.GatherComponents with the text lines, then turns each element into a
     * client component: text into a text line, tooltip data through its registered factory. A
     * cancelled event gives no components.
     */
    public static List<ClientTooltipComponent> gatherTooltipComponents(ItemStack stack, List<? extends FormattedText> textElements, int screenWidth, int screenHeight) {
        List<Either<FormattedText, TooltipComponent>> elements = new ArrayList<>();
        for (FormattedText text : textElements) {
            elements.add(Either.left(text));
        }
        // Max width is -1 and no line wraps here; NeoForge measures lines and wraps overlong ones.
        RenderTooltipEvent.GatherComponents event = NeoForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, screenWidth, screenHeight, elements, -1));
        if (event.isCanceled()) {
            return List.of();
        }
        List<ClientTooltipComponent> components = new ArrayList<>();
        for (Either<FormattedText, TooltipComponent> element : event.getTooltipElements()) {
            components.add(element.<ClientTooltipComponent>map(ClientTextTooltip::new, ClientTooltipComponent::create));
        }
        return components;
    }
}
