// Stand-in for Minecraft 1.21.1: map colours.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor WOOD = new MapColor(9402184), METAL = new MapColor(10987431), STONE = new MapColor(7368816);
    /**
     * Ignores the colour, which Minecraft's MapColor keeps.
     */
    private MapColor(int col) {}
}
