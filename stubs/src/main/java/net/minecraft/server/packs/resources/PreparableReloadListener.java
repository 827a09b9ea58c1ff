// Stand-in for Minecraft 1.21.1: something that reloads when data is (re)loaded. Here it runs at once, on the loading thread.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    void reload(ResourceManager manager, ProfilerFiller profiler);
}
