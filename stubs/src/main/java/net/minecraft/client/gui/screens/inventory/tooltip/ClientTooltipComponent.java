// Stand-in for Minecraft 1.21.1: one line or image of a tooltip as the client draws it.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.client.gui.ClientTooltipComponentManager;

public interface ClientTooltipComponent {
    /** The client component for tooltip data, made by the factory registered for its class. */
    static ClientTooltipComponent create(TooltipComponent visualTooltipComponent) {
        ClientTooltipComponent result = ClientTooltipComponentManager.createClientTooltipComponent(visualTooltipComponent);
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Unknown TooltipComponent");
    }

    int getHeight();

    int getWidth(Font font);

    default void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
    }
}
