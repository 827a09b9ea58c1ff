// Stand-in for NeoForge 21.1: a living entity is about to be knocked back; handlers may change the strength.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

/**
 * NeoForge's event is cancellable; this stub is not.
 */
public class LivingKnockBackEvent extends Event {
    private final LivingEntity entity;
    private float strength;

    public LivingKnockBackEvent(LivingEntity entity, float strength) {
        this.entity = entity;
        this.strength = strength;
    }

    public LivingEntity getEntity() { return entity; }
    public float getStrength() { return strength; }
    public void setStrength(float strength) { this.strength = strength; }
}
