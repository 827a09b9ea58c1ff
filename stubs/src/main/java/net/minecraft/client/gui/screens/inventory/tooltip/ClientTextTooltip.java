// Stand-in for Minecraft 1.21.1: a text line of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.FormattedText;

public class ClientTextTooltip implements ClientTooltipComponent {
    private final String text;

    public ClientTextTooltip(FormattedText text) {
        // Only the plain string is kept, so the text's styles are lost, unlike Minecraft's
        // version.
        this.text = text.getString();
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int getWidth(Font font) {
        return font.width(this.text);
    }

    @Override
    public int getHeight() {
        return 10;
    }
}
