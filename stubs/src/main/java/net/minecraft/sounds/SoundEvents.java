// Stand-in for Minecraft 1.21.1: the sounds the project plays.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only five sounds are registered here, unlike the game's class, which registers every vanilla
 * sound.
 */
public final class SoundEvents {
    public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
    public static final SoundEvent UI_STONECUTTER_TAKE_RESULT = register("ui.stonecutter.take_result");
    public static final SoundEvent LAVA_EXTINGUISH = register("block.lava.extinguish");
    public static final SoundEvent BREWING_STAND_BREW = register("block.brewing_stand.brew");
    public static final SoundEvent GENERIC_DRINK = register("entity.generic.drink");

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, new SoundEvent(id));
    }
}
