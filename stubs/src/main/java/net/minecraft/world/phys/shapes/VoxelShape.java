// Stand-in for Minecraft 1.21.1: a block's shape, here one box in block units (0..1).
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX; this.minY = minY; this.minZ = minZ; this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
    }

    public boolean isEmpty() { return maxX <= minX || maxY <= minY || maxZ <= minZ; }
    public double max(net.minecraft.core.Direction.Axis axis) { return axis == net.minecraft.core.Direction.Axis.X ? maxX : axis == net.minecraft.core.Direction.Axis.Y ? maxY : maxZ; }

    @Override public String toString() { return "box[" + minX + "," + minY + "," + minZ + " -> " + maxX + "," + maxY + "," + maxZ + "]"; }
}
