// Stand-in for Minecraft 1.21.1: the loaded packs' resources by id (data/<ns>/<path>).
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** The top pack's file with this id. */
    Optional<Resource> getResource(ResourceLocation id);

    /** Every pack's file with this id, bottom pack first. */
    List<Resource> getResourceStack(ResourceLocation id);

    /** The top file of every id under the folder {@code path} whose id passes the filter. */
    Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);
}
