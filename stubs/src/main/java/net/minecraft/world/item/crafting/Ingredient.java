// Stand-in for Minecraft 1.21.1: what a recipe slot accepts: items, or the items of a tag.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private sealed interface Value permits ItemValue, TagValue {}
    private record ItemValue(Item item) implements Value {}
    private record TagValue(TagKey<Item> tag) implements Value {}

    private static final Codec<Value> ITEM_VALUE = RecordCodecBuilder.create(i -> i.group(
            ItemStack.ITEM_CODEC.fieldOf("item").forGetter(v -> ((ItemValue) v).item())).apply(i, ItemValue::new));
    private static final Codec<Value> TAG_VALUE = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.comapFlatMap(s -> {
                ResourceLocation id = ResourceLocation.tryParse(s);
                return id == null ? DataResult.error(() -> "Not a valid tag id: " + s) : DataResult.success(TagKey.create(Registries.ITEM, id));
            }, t -> t.location().toString()).fieldOf("tag").forGetter(v -> ((TagValue) v).tag())).apply(i, TagValue::new));
    private static final Codec<Value> VALUE = Codec.either(ITEM_VALUE, TAG_VALUE).xmap(
            e -> e.map(a -> a, b -> b), v -> v instanceof ItemValue ? Either.left(v) : Either.right(v));

    private static Codec<Ingredient> codec(boolean allowEmpty) {
        return Codec.either(VALUE.listOf(), VALUE).comapFlatMap(e -> {
            List<Value> values = e.map(l -> l, List::of);
            return !allowEmpty && values.isEmpty() ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
                    : DataResult.success(new Ingredient(values));
        }, ing -> ing.values.size() == 1 ? Either.right(ing.values.get(0)) : Either.left(ing.values));
    }

    public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);

    private final List<Value> values;

    private Ingredient(List<Value> values) { this.values = values; }

    public static Ingredient of(ItemLike... items) {
        // Empty stacks such as air are kept as values here, while Minecraft drops them, so
        // of(Items.AIR) is an empty ingredient there.
        return new Ingredient(Arrays.stream(items).map(i -> (Value) new ItemValue(i.asItem())).toList());
    }

    /** Every item this ingredient accepts, one stack each (a tag's items as the loaded data gives them). */
    public ItemStack[] getItems() {
        List<ItemStack> stacks = new ArrayList<>();
        for (Value v : values) {
            if (v instanceof ItemValue iv) {
                stacks.add(new ItemStack(iv.item()));
            } else if (v instanceof TagValue tv) {
                for (Item item : BuiltInRegistries.ITEM) {
                    ItemStack s = new ItemStack(item);
                    if (s.is(tv.tag())) stacks.add(s);
                }
            }
        }
        return stacks.toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        for (Value v : values) {
            if (v instanceof ItemValue iv ? stack.is(iv.item()) : stack.is(((TagValue) v).tag())) return true;
        }
        // With no values this rejects every stack, whereas Minecraft's empty ingredient accepts
        // exactly the empty stack.
        return false;
    }

    public boolean isEmpty() { return getItems().length == 0; }

    @Override public String toString() { return "Ingredient" + values; }
}
