// Stand-in for Minecraft 1.21.1: a level's saved data by name; save() writes the dirty ones to the stored tags, which later loads read.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    /** What is on "disk": name -> {"data": ...}. */
    public final Map<String, CompoundTag> stored = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T data = get(factory, name);
        if (data == null) {
            data = factory.constructor().get();
            cache.put(name, data);
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null && stored.containsKey(name)) {
            // Uses built-in registries here; Minecraft passes the level's registries.
            data = factory.deserializer().apply(stored.get(name).getCompound("data"), RegistryAccess.BUILT_IN);
            cache.put(name, data);
        }
        return (T) data;
    }
}
