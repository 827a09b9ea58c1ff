// Stand-in for Minecraft 1.21.1: common shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);
    private static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);

    private Shapes() {}

    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(x1, y1, z1, x2, y2, z2); }

    public static VoxelShape or(VoxelShape a, VoxelShape... more) {
        VoxelShape r = a;
        for (VoxelShape b : more) {
            r = new VoxelShape(Math.min(r.minX, b.minX), Math.min(r.minY, b.minY), Math.min(r.minZ, b.minZ),
                    Math.max(r.maxX, b.maxX), Math.max(r.maxY, b.maxY), Math.max(r.maxZ, b.maxZ));
        }
        return r;
    }
}
