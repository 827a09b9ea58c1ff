// Stand-in for Minecraft 1.21.1: the cause of damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps no direct entity, unlike the game's.
 */
public class DamageSource {
    private final String type;
    @Nullable private final Entity causingEntity;

    public DamageSource(String type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    @Nullable public Entity getEntity() { return causingEntity; }
}
