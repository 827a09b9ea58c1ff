// Stand-in for Minecraft 1.21.1: drops stacks into the level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /**
     * Width of an item entity, which keeps the spawn point inside the block.
     */
    private static final double ITEM_WIDTH = 0.25;

    public static void dropContents(Level level, BlockPos pos, Container inventory) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), inventory.getItem(i));
        }
    }

    /**
     * The stack is used up: it is split into item entities of 10 to 30 items each, spawned at a
     * random point inside the block containing (x, y, z).
     */
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        double span = 1.0 - ITEM_WIDTH;
        double half = ITEM_WIDTH / 2.0;
        double px = Math.floor(x) + level.random.nextDouble() * span + half;
        double py = Math.floor(y) + level.random.nextDouble() * span;
        double pz = Math.floor(z) + level.random.nextDouble() * span + half;
        while (!stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, px, py, pz, stack.split(level.random.nextInt(21) + 10)));
        }
    }
}
