// Stand-in for Minecraft 1.21.1: who asks for a shape.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
