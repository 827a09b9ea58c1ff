// Stand-in for Minecraft 1.21.1: the data component types the project uses, each with its NBT form.
package net.minecraft.core.component;

import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data",
            v -> v.copyTag(), t -> CustomData.of((CompoundTag) t));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", IntTag::valueOf, t -> ((IntTag) t).getAsInt());
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", IntTag::valueOf, t -> ((IntTag) t).getAsInt());
    public static final DataComponentType<Integer> DAMAGE = register("damage", IntTag::valueOf, t -> ((IntTag) t).getAsInt());
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override",
            ByteTag::valueOf, t -> ((ByteTag) t).getAsByte() != 0);
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            c -> StringTag.valueOf(Component.Serializer.toJson(c)), t -> Component.Serializer.fromJson(t.getAsString()));
    /**
     * The food tag keeps only four scalar fields, so reading gives no converted item and no
     * effects, which the game's food data keeps.
     */
    public static final DataComponentType<FoodProperties> FOOD = register("food", f -> {
        CompoundTag tag = new CompoundTag();
        tag.putInt("nutrition", f.nutrition());
        tag.putFloat("saturation", f.saturation());
        tag.putBoolean("can_always_eat", f.canAlwaysEat());
        tag.putFloat("eat_seconds", f.eatSeconds());
        return tag;
    }, t -> {
        CompoundTag tag = (CompoundTag) t;
        return new FoodProperties(tag.getInt("nutrition"), tag.getFloat("saturation"), tag.getBoolean("can_always_eat"),
                tag.getFloat("eat_seconds"), Optional.empty(), java.util.List.of());
    });

    private DataComponents() {}

    public static <T> DataComponentType<T> register(String name, java.util.function.Function<T, Tag> toTag, java.util.function.Function<Tag, T> fromTag) {
        DataComponentType<T> type = new DataComponentType<>(name, toTag, fromTag);
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), type);
        return type;
    }
}
