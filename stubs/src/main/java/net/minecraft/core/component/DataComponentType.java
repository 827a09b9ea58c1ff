// Stand-in for Minecraft 1.21.1: a kind of data an item stack can carry, with its NBT form.
package net.minecraft.core.component;

import java.util.function.Function;
import net.minecraft.nbt.Tag;

public final class DataComponentType<T> {
    private final String name;
    private final Function<T, Tag> toTag;
    private final Function<Tag, T> fromTag;

    public DataComponentType(String name, Function<T, Tag> toTag, Function<Tag, T> fromTag) {
        this.name = name;
        this.toTag = toTag;
        this.fromTag = fromTag;
    }

    public Tag write(Object value) { return toTag.apply(cast(value)); }
    public T read(Tag tag) { return fromTag.apply(tag); }

    @SuppressWarnings("unchecked")
    private T cast(Object value) { return (T) value; }

    @Override public String toString() { return name; }
}
