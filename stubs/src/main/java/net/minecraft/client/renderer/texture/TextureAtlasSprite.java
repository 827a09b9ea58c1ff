// Stand-in for Minecraft 1.21.1: a texture in an atlas, known by name only (no pixels).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    /** Stand-in only: the texture's id (the game reads it through contents().name()). */
    public ResourceLocation name() {
        return this.name;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite{name='" + this.name + "', atlas='" + this.atlasLocation + "'}";
    }
}
