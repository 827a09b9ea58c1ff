// Stand-in for Minecraft 1.21.1: what bakes a model's dependencies; no model here bakes others.
package net.minecraft.client.resources.model;

public interface ModelBaker {
}
