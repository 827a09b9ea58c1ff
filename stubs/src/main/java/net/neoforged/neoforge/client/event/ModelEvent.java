// Stand-in for NeoForge 21.1: model events; RegisterGeometryLoaders registers custom model loaders (kept in GeometryLoaderManager).
package net.neoforged.neoforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.model.geometry.GeometryLoaderManager;
import net.neoforged.neoforge.client.model.geometry.IGeometryLoader;

public abstract class ModelEvent extends Event {
    public static class RegisterGeometryLoaders extends ModelEvent implements IModBusEvent {
        public RegisterGeometryLoaders() {
        }

        public void register(ResourceLocation key, IGeometryLoader<?> loader) {
            // A repeated key quietly replaces the loader here, where NeoForge throws on a
            // duplicate registration.
            GeometryLoaderManager.LOADERS.put(key, loader);
        }
    }
}
