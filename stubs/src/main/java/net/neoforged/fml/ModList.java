// Stand-in for FancyModLoader 4: the loaded mods.
package net.neoforged.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = new LinkedHashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return mods.contains(modId); }

    /**
     * Not in the real ModList, whose mods come from loading.
     */
    public void add(String modId) { mods.add(modId); }
}
