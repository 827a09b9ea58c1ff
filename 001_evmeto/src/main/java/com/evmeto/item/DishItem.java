/*
 * Turns a list of ingredient stacks into a single non-stackable dish and keeps all of its state in
 * the stack's CUSTOM_DATA component, mostly under a "WokDish" compound. createProceduralDish
 * records ingredient ids, derived colours and a base hunger value. setFoodProperties, setStirCount
 * and the name, description, chef and seasoning setters then add to that same tag, each by copying
 * the tag, editing it and writing it back. The getters read those keys back with fixed defaults
 * and feed the tooltip and the default name. Stir count drives both the cooking-level label and
 * the hunger multiplier through matching thresholds.
 */
package com.evmeto.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

/** 炒菜物品，不可堆叠 */
public class DishItem extends Item {

    public DishItem(Properties properties) {
        // Stack size is capped at one whatever the passed properties say.
        super(properties.stacksTo(1));
    }

    @Override
    public void initializeClient(java.util.function.Consumer<net.neoforged.neoforge.client.extensions.common.IClientItemExtensions> consumer) {
        // The renderer is built once per extension object and handed back on every
        // getCustomRenderer call, so each call returns the same instance.
        consumer.accept(new net.neoforged.neoforge.client.extensions.common.IClientItemExtensions() {
            private final net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer renderer = new com.evmeto.client.DishItemRenderer();
            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> use(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Sneak-use opens the naming screen in place of the normal use. The screen opens only on
        // the client, but success is returned on both sides, so neither side goes on to the
        // default handling.
        if (player.isShiftKeyDown()) {
            if (level.isClientSide) {
                com.evmeto.client.DishItemClientHelper.openNamingScreen(player, stack);
            }
            return net.minecraft.world.InteractionResultHolder.success(stack);
        }
        // Without sneaking, the default item handling runs, which is where eating starts when the
        // stack has the FOOD component set by setFoodProperties.
        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // 饥饿值
        var foodProps = stack.get(DataComponents.FOOD);
        // The hunger shown is the FOOD component's nutrition, the stir-adjusted value from
        // setFoodProperties, not the "Hunger" stored in WokDish. A stack without FOOD skips this
        // line.
        if (foodProps != null) {
            tooltipComponents.add(Component.translatable("tooltip.fidworkblock.dish_hunger", foodProps.nutrition()));
        }
        // 熟度
        int stirCount = getStirCount(stack);
        // A stack with no stored stir count reads as 0 and so shows the raw level.
        String levelKey = getCookingLevelKey(stirCount);
        tooltipComponents.add(Component.translatable("tooltip.fidworkblock.dish_cooking_level", Component.translatable(levelKey)));
        // 调味品
        String seasoning = getSeasoningEffect(stack);
        if (!seasoning.isEmpty()) {
            // parse throws on text that is not a valid resource id, and the catch then shows the
            // stored string as is.
            try {
                ResourceLocation loc = ResourceLocation.parse(seasoning);
                var item = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(loc);
                // An unregistered id looks up as air, so it shows the stored text instead.
                if (item != null && item != Items.AIR) {
                    Component itemName = new ItemStack(item).getHoverName();
                    tooltipComponents.add(Component.translatable("tooltip.fidworkblock.dish_seasoning", itemName));
                } else {
                    tooltipComponents.add(Component.translatable("tooltip.fidworkblock.dish_seasoning", seasoning));
                }
            } catch (Exception e) {
                tooltipComponents.add(Component.translatable("tooltip.fidworkblock.dish_seasoning", seasoning));
            }
        }
        // 描述
        String desc = getDishDescription(stack);
        if (!desc.isEmpty()) {
            // The description is literal text, not a translation key, so it is shown unchanged in
            // grey.
            tooltipComponents.add(Component.literal(desc).withColor(0xAAAAAA));
        }
        // 厨师
        String chef = getChefName(stack);
        if (!chef.isEmpty()) {
            tooltipComponents.add(Component.translatable("tooltip.fidworkblock.dish_chef", chef));
        }
        // The hint line is always last, so the tooltip order is hunger, cooking level, seasoning,
        // description, chef, hint, with absent parts skipped.
        tooltipComponents.add(Component.translatable("tooltip.fidworkblock.dish_hint").withColor(0x555555));
    }

    /** 获取熟度等级key */
    public static String getCookingLevelKey(int stirCount) {
        // Bands by stir count are 0–2 raw, 3–4 undercooked, 5–9 perfect, 10–12 overcooked, and 13
        // and up burnt; negative counts fall into raw. These bands line up with isBurnt and
        // getHungerMultiplier.
        if (stirCount <= 2) return "cooking_level.fidworkblock.raw";
        if (stirCount <= 4) return "cooking_level.fidworkblock.undercooked";
        if (stirCount <= 9) return "cooking_level.fidworkblock.perfect";
        if (stirCount <= 12) return "cooking_level.fidworkblock.overcooked";
        return "cooking_level.fidworkblock.burnt";
    }

    /** 是否为焦炭物品 */
    public static boolean isBurnt(int stirCount) {
        // Matches exactly the burnt band of getCookingLevelKey.
        return stirCount >= 13;
    }

    /** 获取熟度对饥饿值的影响系数 */
    public static float getHungerMultiplier(int stirCount) {
        // Uses the same bands as getCookingLevelKey, symmetric around perfect: raw and burnt give
        // a quarter, undercooked and overcooked give half, and perfect gives full nutrition.
        if (stirCount <= 2) return 0.25f;
        if (stirCount <= 4) return 0.5f;
        if (stirCount <= 9) return 1.0f;
        if (stirCount <= 12) return 0.5f;
        return 0.25f;
    }

    /**
     * 创建程序化菜肴
     */
    public static ItemStack createProceduralDish(List<ItemStack> inputs) {
        ItemStack dish = new ItemStack(com.evmeto.registration.ModItems.DISH.get());

        // Inputs are read in order, and the Colors and Items lists are written in that same order,
        // so index i of getColors belongs to index i of getItemNames. An empty input list gives
        // empty lists and Hunger 1.
        List<Integer> colors = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int totalHunger = 0;

        for (ItemStack input : inputs) {
            // Ids come from the built-in registry key, giving namespaced strings that
            // getDefaultDishName later parses back.
            ResourceLocation id = input.getItem().builtInRegistryHolder().key().location();
            names.add(id.toString());
            colors.add(hashToColor(id.toString()));

            // Nutrition is taken from the item's default components, so per-stack food data on an
            // input is not counted; non-food inputs add nothing.
            FoodProperties fp = input.getItem().components().get(DataComponents.FOOD);
            if (fp != null) {
                totalHunger += fp.nutrition();
            }
        }

        CompoundTag wokData = new CompoundTag();

        ListTag colorList = new ListTag();
        for (int c : colors) {
            colorList.add(IntTag.valueOf(c));
        }
        wokData.put("Colors", colorList);

        ListTag nameList = new ListTag();
        for (String n : names) {
            nameList.add(StringTag.valueOf(n));
        }
        wokData.put("Items", nameList);

        // Stored hunger is half the summed nutrition, rounded down, with a floor of 1. Inputs of 4
        // and 5 give 9/2 = 4, and a single non-food input gives 1. This value is separate from the
        // FOOD component that setFoodProperties sets.
        wokData.putInt("Hunger", Math.max(1, totalHunger / 2));

        CompoundTag root = new CompoundTag();
        // Everything sits under one "WokDish" key, which every getter and setter except the
        // seasoning pair looks in.
        root.put("WokDish", wokData);
        dish.set(DataComponents.CUSTOM_DATA, CustomData.of(root));

        return dish;
    }

    /**
     * 设置菜肴的食物属性
     */
    public static void setFoodProperties(ItemStack dish, List<ItemStack> inputs, int stirCount) {
        int totalHunger = 0;
        for (ItemStack input : inputs) {
            FoodProperties fp = input.getItem().components().get(DataComponents.FOOD);
            if (fp != null) {
                totalHunger += fp.nutrition();
            }
        }
        // Takes the summed input nutrition times the stir multiplier, truncated toward zero and
        // floored at 1. A total of 9 at stir count 3 gives 9 × 0.5 = 4.5 → 4, at count 13 it gives
        // 2.25 → 2, and inputs that are all non-food give 1.
        int dishHunger = Math.max(1, (int)(totalHunger * getHungerMultiplier(stirCount)));
        // Saturation, the always-edible flag and eat time are fixed; only nutrition varies with
        // inputs and stir count.
        dish.set(DataComponents.FOOD, new FoodProperties(dishHunger, 0.2f, false, 1.6f, Optional.empty(), List.of()));
    }

    /** 获取CustomData中存储的菜名（可能为空字符串） */
    public static String getDishName(ItemStack dish) {
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return "";
            // Each getter works on a copy of the tag. It returns its default when the component,
            // the WokDish compound or the key is absent, or when reading throws; here the default
            // is the empty string.
            CompoundTag tag = custom.copyTag();
            if (!tag.contains("WokDish")) return "";
            CompoundTag wokData = tag.getCompound("WokDish");
            if (!wokData.contains("Name")) return "";
            return wokData.getString("Name");
        } catch (Exception e) {
            return "";
        }
    }

    /** 获取默认菜名：食材名以"炒"拼接 */
    public static Component getDefaultDishName(ItemStack dish) {
        List<String> itemNames = getItemNames(dish);
        // A dish with no recorded ingredients gets the plain literal name.
        if (itemNames.isEmpty()) return Component.literal("炒菜");

        Component result = Component.empty();
        for (int i = 0; i < itemNames.size(); i++) {
            // Names are joined with "炒" between them and none at either end, so two ingredients
            // give the first name, "炒", then the second. copy() yields a mutable component to
            // append to, since result is held as a plain Component.
            if (i > 0) result = result.copy().append("炒");
            try {
                ResourceLocation loc = ResourceLocation.parse(itemNames.get(i));
                var item = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(loc);
                // An unregistered id looks up as air, so it shows the id's path instead.
                if (item != null && item != Items.AIR) {
                    result = result.copy().append(new ItemStack(item).getHoverName());
                } else {
                    result = result.copy().append(loc.getPath());
                }
            } catch (Exception e) {
                result = result.copy().append(itemNames.get(i));
            }
        }
        return result;
    }

    /** 设置菜名和颜色 */
    public static void setDishName(ItemStack dish, String name, int color) {
        CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
        // Setters start from a copy of any existing tag, so other keys survive, and they create
        // the WokDish compound when it is missing. Edits through wokData reach root because
        // getCompound returns the stored child.
        CompoundTag root = custom != null ? custom.copyTag() : new CompoundTag();
        if (!root.contains("WokDish")) root.put("WokDish", new CompoundTag());
        CompoundTag wokData = root.getCompound("WokDish");
        wokData.putString("Name", name);
        wokData.putInt("NameColor", color);
        // Because the tag is a copy, nothing reaches the stack until it is written back here.
        dish.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
        String colorHex = String.format("#%06X", color & 0xFFFFFF);
        // Setting CUSTOM_NAME makes the displayed stack name itself carry the chosen colour, while
        // NameColor keeps the colour for getNameColor.
        dish.set(DataComponents.CUSTOM_NAME, Component.literal(name).withColor(color));
    }

    /** 设置菜肴描述 */
    public static void setDishDescription(ItemStack dish, String desc) {
        CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
        CompoundTag root = custom != null ? custom.copyTag() : new CompoundTag();
        if (!root.contains("WokDish")) root.put("WokDish", new CompoundTag());
        CompoundTag wokData = root.getCompound("WokDish");
        // Uses the same copy, edit and write-back sequence as setDishName. An empty string is
        // stored as is, and the tooltip's isEmpty check then hides it.
        wokData.putString("Description", desc);
        dish.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    /** 设置厨师名字 */
    public static void setChefName(ItemStack dish, String chef) {
        CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
        CompoundTag root = custom != null ? custom.copyTag() : new CompoundTag();
        if (!root.contains("WokDish")) root.put("WokDish", new CompoundTag());
        CompoundTag wokData = root.getCompound("WokDish");
        // Chef text is stored verbatim, and the tooltip skips it when it is empty.
        wokData.putString("Chef", chef);
        dish.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    /** 获取菜肴描述 */
    public static String getDishDescription(ItemStack dish) {
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return "";
            CompoundTag tag = custom.copyTag();
            if (!tag.contains("WokDish")) return "";
            CompoundTag wokData = tag.getCompound("WokDish");
            if (!wokData.contains("Description")) return "";
            return wokData.getString("Description");
        } catch (Exception e) {
            return "";
        }
    }

    /** 获取菜名颜色 */
    public static int getNameColor(ItemStack dish) {
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            // White is returned whenever no colour has been stored.
            if (custom == null) return 0xFFFFFF;
            CompoundTag tag = custom.copyTag();
            if (!tag.contains("WokDish")) return 0xFFFFFF;
            CompoundTag wokData = tag.getCompound("WokDish");
            if (!wokData.contains("NameColor")) return 0xFFFFFF;
            return wokData.getInt("NameColor");
        } catch (Exception e) {
            return 0xFFFFFF;
        }
    }

    /** 获取厨师名字 */
    public static String getChefName(ItemStack dish) {
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return "";
            CompoundTag tag = custom.copyTag();
            if (!tag.contains("WokDish")) return "";
            CompoundTag wokData = tag.getCompound("WokDish");
            if (!wokData.contains("Chef")) return "";
            return wokData.getString("Chef");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 从炒菜物品中读取颜色数组
     */
    public static List<Integer> getColors(ItemStack dish) {
        List<Integer> colors = new ArrayList<>();
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom != null) {
                CompoundTag tag = custom.copyTag();
                if (tag.contains("WokDish")) {
                    CompoundTag wokData = tag.getCompound("WokDish");
                    // getList with TAG_INT gives an empty list when the key is missing or holds
                    // another type, so bad data yields no colours rather than an error.
                    ListTag list = wokData.getList("Colors", Tag.TAG_INT);
                    for (int i = 0; i < list.size(); i++) {
                        colors.add(list.getInt(i));
                    }
                }
            }
        } catch (Exception e) {
        }
        return colors;
    }

    /**
     * 从炒菜物品中读取物品名称列表
     */
    public static List<String> getItemNames(ItemStack dish) {
        List<String> names = new ArrayList<>();
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom != null) {
                CompoundTag tag = custom.copyTag();
                if (tag.contains("WokDish")) {
                    CompoundTag wokData = tag.getCompound("WokDish");
                    // Names are read in the order createProceduralDish wrote them, and a key of
                    // the wrong type gives an empty list.
                    ListTag list = wokData.getList("Items", Tag.TAG_STRING);
                    for (int i = 0; i < list.size(); i++) {
                        names.add(list.getString(i));
                    }
                }
            }
        } catch (Exception e) {
        }
        return names;
    }

    /**
     * Reads the base hunger stored by createProceduralDish, defaulting to 1 to match the floor
     * used when it is written.
     */
    public static int getHungerValue(ItemStack dish) {
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return 1;
            CompoundTag tag = custom.copyTag();
            if (!tag.contains("WokDish")) return 1;
            CompoundTag wokData = tag.getCompound("WokDish");
            if (!wokData.contains("Hunger")) return 1;
            return wokData.getInt("Hunger");
        } catch (Exception e) {
            return 1;
        }
    }

    /** 设置菜肴的调味品效果 */
    public static void setSeasoningEffect(ItemStack dish, String seasoning) {
        CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
        CompoundTag root = custom != null ? custom.copyTag() : new CompoundTag();
        // The seasoning id is kept at the tag root, beside WokDish, and getSeasoningEffect reads
        // it from there. The WokDish setters copy the whole root, so it survives their writes.
        root.putString("seasoningeffect", seasoning);
        dish.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    /** 获取菜肴的调味品效果 */
    public static String getSeasoningEffect(ItemStack dish) {
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return "";
            CompoundTag tag = custom.copyTag();
            // Reads the root key written by setSeasoningEffect, not a WokDish entry.
            if (!tag.contains("seasoningeffect")) return "";
            return tag.getString("seasoningeffect");
        } catch (Exception e) {
            return "";
        }
    }

    /** 设置菜肴的翻炒次数 */
    public static void setStirCount(ItemStack dish, int stirCount) {
        CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
        CompoundTag root = custom != null ? custom.copyTag() : new CompoundTag();
        if (!root.contains("WokDish")) root.put("WokDish", new CompoundTag());
        CompoundTag wokData = root.getCompound("WokDish");
        // Overwrites any earlier count; the tooltip's cooking level reads it back through
        // getStirCount.
        wokData.putInt("StirCount", stirCount);
        dish.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
    }

    /** 获取菜肴的翻炒次数 */
    public static int getStirCount(ItemStack dish) {
        try {
            CustomData custom = dish.get(DataComponents.CUSTOM_DATA);
            if (custom == null) return 0;
            CompoundTag tag = custom.copyTag();
            if (!tag.contains("WokDish")) return 0;
            CompoundTag wokData = tag.getCompound("WokDish");
            if (!wokData.contains("StirCount")) return 0;
            // Missing data counts as zero stirs, which getCookingLevelKey treats as raw.
            return wokData.getInt("StirCount");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 物品名称哈希转颜色
     */
    private static int hashToColor(String name) {
        // Each channel takes one byte of the string hash, has bit 0x40 set so it is at least 64,
        // and is capped at 220. A byte of 0x05 becomes 0x45 (69), and 0xFF becomes 220. Alpha is
        // always fully opaque, and the same id always gives the same colour.
        int hash = name.hashCode();
        int r = ((hash >> 16) & 0xFF) | 0x40;
        int g = ((hash >> 8) & 0xFF) | 0x40;
        int b = (hash & 0xFF) | 0x40;
        r = Math.min(r, 220);
        g = Math.min(g, 220);
        b = Math.min(b, 220);
        return (0xFF << 24) | (r << 16) | (g << 8) | b;
    }
}
