// Stand-in for Minecraft 1.21.1: item rarity.
package net.minecraft.world.item;

/**
 * Only two of the four vanilla rarities; RARE and EPIC are absent.
 */
public enum Rarity { COMMON, UNCOMMON }
