// Stand-in for Minecraft 1.21.1: the baked entity model parts; the stand-in has none.
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
