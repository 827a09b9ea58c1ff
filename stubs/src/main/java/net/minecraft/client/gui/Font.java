// Stand-in for Minecraft 1.21.1: the GUI font; every character is 6 px wide, formatting codes take no width.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) {
                i++;
                continue;
            }
            width += 6;
        }
        return width;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }
}
