/*
 * Block item for the steambox, whose packed state lives in CUSTOM_DATA under "SteamboxData" as an
 * "Input" list of compounds, each holding an "id" string and a "count". isPacked decides which
 * tooltip lines appear, and getPackedContents turns the same list into SteamboxPackedEntry
 * records. Both read a copy of the tag and treat missing or unreadable data as unpacked or empty.
 */
package com.evmeto.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;

public class SteamboxItem extends BlockItem {

    public SteamboxItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // A packed stack shows contents and usage lines; any other stack shows only the
        // first-stage hint.
        if (isPacked(stack)) {
            tooltipComponents.add(Component.translatable("tooltip.fidworkblock.steambox_packed"));
            tooltipComponents.add(Component.translatable("tooltip.fidworkblock.steambox_contents").withColor(0x888888));
            tooltipComponents.add(Component.translatable("tooltip.fidworkblock.steambox_usage").withColor(0x555555));
        } else {
            tooltipComponents.add(Component.translatable("tooltip.fidworkblock.steambox_stage1_hint").withColor(0x888888));
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Glint appears only when the glint-override component is present and true, and a stack
        // without it never glints.
        Boolean override = stack.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
        return override != null ? override : false;
    }

    /** 检查蒸屉是否已打包（SteamboxData中有输入物品） */
    public static boolean isPacked(ItemStack stack) {
        try {
            CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return false;
            CompoundTag root = custom.copyTag();
            if (!root.contains("SteamboxData")) return false;
            ListTag inputList = root.getCompound("SteamboxData").getList("Input", Tag.TAG_COMPOUND);
            // Any entry counts, even one without an id, so a stack can report packed while
            // getPackedContents returns nothing.
            return inputList.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** 获取蒸屉packed数据中的物品列表 */
    public static List<SteamboxPackedEntry> getPackedContents(ItemStack stack) {
        List<SteamboxPackedEntry> entries = new ArrayList<>();
        try {
            CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return entries;
            CompoundTag root = custom.copyTag();
            if (!root.contains("SteamboxData")) return entries;
            ListTag inputList = root.getCompound("SteamboxData").getList("Input", Tag.TAG_COMPOUND);
            for (int i = 0; i < inputList.size(); i++) {
                CompoundTag itemTag = inputList.getCompound(i);
                String id = itemTag.getString("id");
                int count = itemTag.getInt("count");
                // A missing count reads as 0 and is treated as 1, so each kept entry has at least
                // one item unless its count is negative. Entries with an empty id are skipped.
                if (count == 0) count = 1;
                if (!id.isEmpty()) {
                    entries.add(new SteamboxPackedEntry(id, count));
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return entries;
    }
}
