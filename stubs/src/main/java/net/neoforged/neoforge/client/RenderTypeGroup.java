// Stand-in for NeoForge 21.1: the render types of a model part for block and entity rendering.
package net.neoforged.neoforge.client;

import net.minecraft.client.renderer.RenderType;

public record RenderTypeGroup(RenderType block, RenderType entity) {
}
