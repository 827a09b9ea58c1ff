// Stand-in for Minecraft 1.21.1: the particle types the project spawns.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    /**
     * Only these five are registered here; the game registers every vanilla particle type.
     */
    public static final SimpleParticleType SMOKE = register("smoke");
    public static final SimpleParticleType CAMPFIRE_SIGNAL_SMOKE = register("campfire_signal_smoke");
    public static final SimpleParticleType CLOUD = register("cloud");
    public static final SimpleParticleType WHITE_SMOKE = register("white_smoke");
    public static final SimpleParticleType LAVA = register("lava");

    private ParticleTypes() {}

    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType());
    }
}
