// Stand-in for Minecraft 1.21.1: a plain mob, for a player to hit.
package net.minecraft.world.entity.animal;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Pig extends LivingEntity {
    public Pig(Level level) { super(level); }

    @Override public Component getName() { return Component.translatable("entity.minecraft.pig"); }
}
