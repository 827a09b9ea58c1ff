// Stand-in for Minecraft 1.21.1: a small array of ints that a menu keeps in step with the client.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
