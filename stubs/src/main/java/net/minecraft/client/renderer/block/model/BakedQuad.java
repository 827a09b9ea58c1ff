// Stand-in for Minecraft 1.21.1: a baked face: the side it faces, its sprite and tint index (no vertex data).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    protected final int tintIndex;
    protected final Direction direction;
    protected final TextureAtlasSprite sprite;
    private final boolean shade;

    public BakedQuad(int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.tintIndex = tintIndex;
        this.direction = direction;
        this.sprite = sprite;
        this.shade = shade;
    }

    @Override
    public String toString() {
        return "BakedQuad{" + this.direction + ", sprite=" + this.sprite.name() + ", tint=" + this.tintIndex + "}";
    }
}
