// Stand-in for NeoForge 21.1: what a custom geometry reads from its model while baking (textures, transforms).
package net.neoforged.neoforge.client.model.geometry;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.Material;

public interface IGeometryBakingContext {
    String getModelName();

    Material getMaterial(String name);

    ItemTransforms getTransforms();
}
