// Stand-in for Minecraft 1.21.1: a box of a model (from/to in 1/16 block) with its faces.
package net.minecraft.client.renderer.block.model;

import java.util.Map;

import net.minecraft.core.Direction;

import org.joml.Vector3f;

public class BlockElement {
    public final Map<Direction, BlockElementFace> faces;
    public final boolean shade;

    public BlockElement(Vector3f from, Vector3f to, Map<Direction, BlockElementFace> faces, boolean shade) {
        this.faces = faces;
        this.shade = shade;
    }
}
