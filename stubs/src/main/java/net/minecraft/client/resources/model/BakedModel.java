// Stand-in for Minecraft 1.21.1: a baked model: its quads, particle sprite, overrides and display transforms.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    TextureAtlasSprite getParticleIcon();
}
