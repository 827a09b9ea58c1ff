// Stand-in for Minecraft 1.21.1: an item model's per-display-context transforms; only "none" is used.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms();
}
