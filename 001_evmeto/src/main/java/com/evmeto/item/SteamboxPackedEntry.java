package com.evmeto.item;

/** 蒸屉打包的物品条目 */
public record SteamboxPackedEntry(String itemId, int count) {}
