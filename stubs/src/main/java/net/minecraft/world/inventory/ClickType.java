// Stand-in for Minecraft 1.21.1: the kinds of click a player makes in a menu.
package net.minecraft.world.inventory;

/**
 * The game also has SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL.
 */
public enum ClickType {
    PICKUP,
    QUICK_MOVE;
}
