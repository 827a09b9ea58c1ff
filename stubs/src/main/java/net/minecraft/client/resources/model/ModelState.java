// Stand-in for Minecraft 1.21.1: the rotation a model is baked with; the stand-in bakes without rotation.
package net.minecraft.client.resources.model;

public interface ModelState {
}
