// Stand-in for Minecraft 1.21.1: a property over enum values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, List<T> values) {
        super(name, clazz);
        this.values = values;
    }

    @Override public List<T> getPossibleValues() { return values; }
    /**
     * Lowercased enum name here; the game uses the value's serialized name, which can differ.
     */
    @Override public String getName(T v) { return v.name().toLowerCase(java.util.Locale.ROOT); }
}
