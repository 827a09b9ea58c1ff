/*
 * Supplies the image part of a packed steambox's tooltip. Data carries the packed entries as a
 * TooltipComponent. Client resolves each entry's item id to an ItemStack once, in its constructor,
 * and then draws the stacks in a single row of 20-pixel slots. A half-scale count appears on a
 * slot when the count is above 1.
 */
package com.evmeto.client;

import com.evmeto.item.SteamboxPackedEntry;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class SteamboxContentsTooltip {

    /**
     * Equality and hash depend only on the entry list, so two Data values holding equal entries
     * count as the same component.
     */
    public record Data(List<SteamboxPackedEntry> entries) implements TooltipComponent {

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Data d && d.entries.equals(this.entries);
        }

        @Override
        public int hashCode() {
            return entries.hashCode();
        }
    }

    public static class Client implements ClientTooltipComponent {

        /**
         * These are parallel lists that are always added to together, so items.get(i) and
         * counts.get(i) describe the same entry.
         */
        private final List<ItemStack> items = new ArrayList<>();
        private final List<Integer> counts = new ArrayList<>();

        public Client(Data data) {
            for (SteamboxPackedEntry entry : data.entries()) {
                // A malformed id makes parse throw, and the empty catch drops that entry, as it
                // does for an id that resolves to air.
                try {
                    ResourceLocation id = ResourceLocation.parse(entry.itemId());
                    Item item = BuiltInRegistries.ITEM.get(id);
                    // An unknown id resolves to air rather than null.
                    if (item != Items.AIR) {
                        items.add(new ItemStack(item));
                        counts.add(entry.count());
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public int getHeight() {
            // The height is 0 when every entry was dropped, so an empty component takes no
            // vertical space. The width grows 20 pixels per item, e.g. 3 items give 60.
            return items.isEmpty() ? 0 : 20;
        }

        @Override
        public int getWidth(Font font) {
            return items.size() * 20;
        }

        @Override
        public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
            for (int i = 0; i < items.size(); i++) {
                int slotX = x + i * 20;
                guiGraphics.renderItem(items.get(i), slotX, y, 0);
                
                int count = counts.get(i);
                if (count > 1) {
                    String text = String.valueOf(count);
                    Font mcFont = Minecraft.getInstance().font;
                    int textWidth = mcFont.width(text);
                    
                    PoseStack pose = guiGraphics.pose();
                    pose.pushPose();
                    // The text is drawn at half scale, so subtracting half its width puts the
                    // right edge at slotX + 17; e.g. a 12-pixel-wide "12" starts at slotX + 11 and
                    // ends at slotX + 17. A z of 200 raises the label above the item icon.
                    pose.translate(slotX + 17 - textWidth * 0.5f, y + 11, 200);
                    pose.scale(0.5f, 0.5f, 0.5f);
                    guiGraphics.drawString(mcFont, text, 0, 0, 0xFFFFFF, true);
                    pose.popPose();
                }
            }
        }
    }
}
