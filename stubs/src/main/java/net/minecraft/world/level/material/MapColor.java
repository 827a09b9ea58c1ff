// Stand-in for Minecraft 1.21.1: map colours.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0), WOOD = new MapColor(9402184), METAL = new MapColor(10987431), STONE = new MapColor(7368816);
    public final int col;

    private MapColor(int col) { this.col = col; }
}
