// Stand-in for Minecraft 1.21.1: a block's sounds.
package net.minecraft.world.level.block;

/**
 * Holds only a name, with no sound events, volume or pitch as in the game.
 */
public class SoundType {
    public static final SoundType WOOD = new SoundType("wood"), METAL = new SoundType("metal"), GLASS = new SoundType("glass"), STONE = new SoundType("stone");
    private final String name;

    public SoundType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
