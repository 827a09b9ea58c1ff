// Stand-in for Minecraft 1.21.1: one synced int of a menu.
package net.minecraft.world.inventory;

/**
 * Lacks the game's standalone() and shared() factories.
 */
public abstract class DataSlot {
    public static DataSlot forContainer(final ContainerData data, final int idx) {
        return new DataSlot() {
            @Override
            public int get() {
                return data.get(idx);
            }

            @Override
            public void set(int value) {
                data.set(idx, value);
            }
        };
    }

    public abstract int get();

    public abstract void set(int value);
}
