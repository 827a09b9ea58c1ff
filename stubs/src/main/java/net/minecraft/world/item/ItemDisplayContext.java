// Stand-in for Minecraft 1.21.1: where an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext { GUI, FIXED }
