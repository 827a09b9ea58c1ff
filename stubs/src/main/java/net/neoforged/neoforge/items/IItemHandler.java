// Stand-in for NeoForge 21.1: slot-based item storage that can be inserted into and extracted from, with a simulate mode.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

/**
 * Unlike NeoForge, getSlots() is not declared here.
 */
public interface IItemHandler {
    /** The returned stack must not be modified by the caller. */
    ItemStack getStackInSlot(int slot);

    /** Returns what could not be inserted; with simulate the handler is left unchanged. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Returns what was (or would be, with simulate) taken out. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
