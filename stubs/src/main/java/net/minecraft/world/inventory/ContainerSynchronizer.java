// Stand-in for Minecraft 1.21.1: where a server menu sends its changed slots and data slots (wired by the game to the client's menu).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    void sendSlotChange(AbstractContainerMenu container, int slot, ItemStack itemStack);

    default void sendCarriedChange(AbstractContainerMenu containerMenu, ItemStack stack) {
    }

    void sendDataChange(AbstractContainerMenu container, int id, int value);
}
