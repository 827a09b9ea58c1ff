// Stand-in for NeoForge 21.1: builds the elements of a flat item model from a sprite and bakes elements into quads.
package net.neoforged.neoforge.client.model.geometry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockElement;
import net.minecraft.client.renderer.block.model.BlockElementFace;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public class UnbakedGeometryHelper {
    /** The block atlas (TextureAtlas.LOCATION_BLOCKS). */
    public static final ResourceLocation BLOCK_ATLAS = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");

    /**
     * The front and back of a flat item layer, one pixel thick, with tint index layerIndex and texture
     * "layer&lt;index&gt;". The game adds side strips along the sprite's opaque pixels; stand-in
     * sprites carry no pixels, so there are none.
     */
    public static List<BlockElement> createUnbakedItemElements(int layerIndex, TextureAtlasSprite sprite) {
        String texture = "layer" + layerIndex;
        Map<Direction, BlockElementFace> faces = new LinkedHashMap<>();
        faces.put(Direction.SOUTH, new BlockElementFace(null, layerIndex, texture));
        // Vanilla mirrors this face's UVs; faces here carry no UVs at all.
        faces.put(Direction.NORTH, new BlockElementFace(null, layerIndex, texture));
        List<BlockElement> elements = new ArrayList<>();
        elements.add(new BlockElement(new Vector3f(0.0F, 0.0F, 7.5F), new Vector3f(16.0F, 16.0F, 8.5F), faces, true));
        return elements;
    }

    /** One quad per element face, its sprite looked up as the face's texture in the block atlas. */
    public static List<BakedQuad> bakeElements(List<BlockElement> elements, Function<Material, TextureAtlasSprite> spriteGetter, ModelState modelState) {
        List<BakedQuad> quads = new ArrayList<>();
        for (BlockElement element : elements) {
            for (Map.Entry<Direction, BlockElementFace> face : element.faces.entrySet()) {
                TextureAtlasSprite sprite = spriteGetter.apply(new Material(BLOCK_ATLAS, ResourceLocation.parse(face.getValue().texture())));
                // modelState is ignored here; NeoForge rotates each quad and its face by it.
                quads.add(new BakedQuad(face.getValue().tintIndex(), face.getKey(), sprite, element.shade));
            }
        }
        return quads;
    }
}
