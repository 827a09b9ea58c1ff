// Stand-in for NeoForge 21.1: a kind of data attached to an entity, with its default and how it is saved.
package net.neoforged.neoforge.attachment;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;
import org.jetbrains.annotations.Nullable;

public final class AttachmentType<T> {
    private final Function<IAttachmentHolder, T> defaultValue;
    @Nullable private final Saver<T> saver;
    /**
     * Set by copyOnDeath() but read by nothing here; NeoForge keeps such data when a player
     * respawns.
     */
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> b) {
        defaultValue = b.defaultValue;
        saver = b.saver;
        copyOnDeath = b.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(h -> defaultValue.get()); }

    public static <S extends Tag, T extends INBTSerializable<S>> Builder<T> serializable(Supplier<T> defaultValue) {
        return builder(defaultValue).serializeNbt();
    }

    public T createDefault() { return defaultValue.apply(null); }

    /** The saved form of a value, or null when this type is not saved. */
    @Nullable
    public Tag write(Object value, HolderLookup.Provider registries) {
        @SuppressWarnings("unchecked") T v = (T) value;
        return saver == null ? null : saver.write(v, registries);
    }

    public T read(Tag tag, HolderLookup.Provider registries) { return saver.read(tag, registries, createDefault()); }

    private interface Saver<T> {
        Tag write(T value, HolderLookup.Provider registries);
        T read(Tag tag, HolderLookup.Provider registries, T fresh);
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;
        private Saver<T> saver;
        private boolean copyOnDeath;

        private Builder(Function<IAttachmentHolder, T> defaultValue) { this.defaultValue = defaultValue; }

        /** Saved through the codec (its JSON form, kept as a string tag). */
        public Builder<T> serialize(Codec<T> codec) {
            saver = new Saver<>() {
                @Override public Tag write(T value, HolderLookup.Provider r) {
                    // Saves the codec's JSON as a string tag, where NeoForge encodes through
                    // NbtOps into NBT, so saved data differs.
                    return StringTag.valueOf(codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow().toString());
                }
                @Override public T read(Tag tag, HolderLookup.Provider r, T fresh) {
                    return codec.parse(JsonOps.INSTANCE, JsonParser.parseString(tag.getAsString())).getOrThrow();
                }
            };
            return this;
        }

        @SuppressWarnings("unchecked")
        private Builder<T> serializeNbt() {
            saver = new Saver<>() {
                @Override public Tag write(T value, HolderLookup.Provider r) { return ((INBTSerializable<Tag>) value).serializeNBT(r); }
                @Override public T read(Tag tag, HolderLookup.Provider r, T fresh) {
                    ((INBTSerializable<Tag>) fresh).deserializeNBT(r, tag);
                    return fresh;
                }
            };
            return this;
        }

        public Builder<T> copyOnDeath() { copyOnDeath = true; return this; }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
