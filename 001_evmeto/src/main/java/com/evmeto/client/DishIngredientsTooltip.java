/*
 * Carries an ingredient list inside a tooltip. Data holds item ID strings, and Client turns them
 * into item stacks once, when it is built, then draws them as a single row of 18-pixel icons. IDs
 * that fail to parse, or that don't resolve to a real item, are left out of the row.
 */
package com.evmeto.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 成品食物tooltip - 显示食材列表
 * 存储 item ID 列表（List<String>），客户端根据ID构建ItemStack显示
 */
public class DishIngredientsTooltip {

    /**
     * tooltip数据 - 食材的 item ID 列表
     */
    public record Data(List<String> itemIds) implements TooltipComponent {
        // 按列表内容比较
        @Override
        public boolean equals(Object obj) {
            // Two Data values are equal when their ID lists hold the same strings in the same
            // order, and hashCode uses the same list so the two stay consistent.
            return obj instanceof Data d && d.itemIds.equals(itemIds);
        }

        @Override
        public int hashCode() {
            return itemIds.hashCode();
        }
    }

    /**
     * 客户端渲染器 - 根据itemIds构建ItemStack并渲染
     */
    public static class Client implements ClientTooltipComponent {
        private final List<ItemStack> items = new ArrayList<>();

        public Client(Data data) {
            for (String idStr : data.itemIds()) {
                try {
                    // parse throws on a malformed ID; the catch below drops that entry and keeps
                    // reading the rest.
                    ResourceLocation id = ResourceLocation.parse(idStr);
                    Item item = BuiltInRegistries.ITEM.get(id);
                    // An unregistered ID looks up as air; only real items become stacks, so the
                    // icon count can be smaller than the ID list.
                    if (item != null && item != Items.AIR) {
                        items.add(new ItemStack(item));
                    }
                } catch (Exception ignored) {
                    // 跳过无效的item ID
                }
            }
        }

        @Override
        public int getHeight() {
            // An empty row takes no height, so a list whose IDs all failed adds no blank line to
            // the tooltip.
            return items.isEmpty() ? 0 : 18;
        }

        @Override
        public int getWidth(Font font) {
            // Width grows by 18 pixels per resolved icon, so three items take 54 pixels.
            return items.size() * 18;
        }

        @Override
        public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
            int offsetX = 0;
            for (ItemStack stack : items) {
                // Each icon is drawn 18 pixels right of the one before, matching the width
                // reported by getWidth.
                guiGraphics.renderItem(stack, x + offsetX, y, 0);
                offsetX += 18;
            }
        }
    }
}
