/*
 * Rebuilds the world's dishlist from allrecipe: each bracketed recipe gives its second-to-last
 * field as a product ID, IDs are namespaced and deduplicated, only those whose item carries the
 * tag named by dishrecipe are kept, and the comma-joined result is stored and synced.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class RenewDishListProcedure {
	public static void execute(LevelAccessor world) {
		String recipe = "";
		String str = "";
		recipe = FlavorImmersedDailyModVariables.MapVariables.get(world).allrecipe;
		// 使用正则表达式提取产品ID（每个方括号内倒数第二个）
		List<String> products = new ArrayList<>();
		// The lazy group stops at the first closing bracket, so "[a,b][c,d]" yields two separate
		// recipes.
		Pattern pattern = Pattern.compile("\\[(.*?)\\]");
		Matcher matcher = pattern.matcher(recipe);
		while (matcher.find()) {
			String content = matcher.group(1);
			String[] parts = content.split(",");
			// Bracketed groups with fewer than two fields are skipped; "[x,y,cake,2]" gives
			// "cake", stored as "flavor_immersed_daily:cake".
			if (parts.length >= 2) {
				// 倒数第二个元素是产品ID
				String product = parts[parts.length - 2];
				// 确保物品ID包含命名空间
				if (!product.contains(":")) {
					product = "flavor_immersed_daily:" + product;
				}
				// The list check keeps each ID once, in first-seen order.
				if (!products.contains(product)) {
					products.add(product);
				}
			}
		}
		for (String item : products) {
			// Lower-casing with Locale.ENGLISH keeps the parsed IDs independent of the default
			// locale.
			if (new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item.toLowerCase(Locale.ENGLISH))))
					.is(ItemTags.create(ResourceLocation.parse(FlavorImmersedDailyModVariables.MapVariables.get(world).dishrecipe.toLowerCase(Locale.ENGLISH))))) {
				str = str + item + ",";
			}
		}
		// Strips the trailing comma; with no matching items str stays empty and is stored as is.
		if (str.length() > 1) {
			str = str.substring(0, str.length() - 1);
		}
		FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist = str;
		FlavorImmersedDailyModVariables.MapVariables.get(world).syncData(world);
	}
}
