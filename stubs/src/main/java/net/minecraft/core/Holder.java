// Stand-in for Minecraft 1.21.1: a reference to a registered value.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    /**
     * Unlike the game's Direct record, two such holders are never equal.
     */
    static <T> Holder<T> direct(T value) { return () -> value; }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }

        public ResourceKey<T> key() { return key; }
        @Override public T value() { return value; }
        void bindValue(T v) { this.value = v; }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
