// Stand-in for Minecraft 1.21.1: the render layer chosen for each block.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    /** Stand-in only: readable, in the order the layers were set. */
    public static final Map<Block, RenderType> TYPE_BY_BLOCK = new LinkedHashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }
}
