// Stand-in for Minecraft 1.21.1: a texture id together with the atlas it lives in.
package net.minecraft.client.resources.model;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds just the two ids; the game's Material can also look up its sprite and a vertex buffer.
 */
public class Material {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation texture;

    public Material(ResourceLocation atlasLocation, ResourceLocation texture) {
        this.atlasLocation = atlasLocation;
        this.texture = texture;
    }

    public ResourceLocation atlasLocation() {
        return this.atlasLocation;
    }

    public ResourceLocation texture() {
        return this.texture;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Material material && this.atlasLocation.equals(material.atlasLocation) && this.texture.equals(material.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.atlasLocation, this.texture);
    }

    @Override
    public String toString() {
        return "Material{atlasLocation=" + this.atlasLocation + ", texture=" + this.texture + "}";
    }
}
