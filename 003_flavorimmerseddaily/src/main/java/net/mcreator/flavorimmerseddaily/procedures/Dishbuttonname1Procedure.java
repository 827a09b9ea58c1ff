/*
 * Returns the display name of the dish at this button's place on the player's current page, or ""
 * when the world's dish list has no entry at that index.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class Dishbuttonname1Procedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		double p = 0;
		double i = 0;
		String str = "";
		// Pages hold ten dishes; page 2 gives p = 10, so this button reads index 11 of the list.
		p = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).playerpage * 10 - 10;
		i = 1;
		str = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist;
		String[] arr = str.split(",");
		// With an empty dishlist, split yields a single empty entry, so the length check fails on
		// every page of 1 or more and "" is returned.
		str = (arr.length > p + i ? arr[(int) (p + i)] : "");
		return str.equals("") ? "" : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(str.toLowerCase(java.util.Locale.ENGLISH)))).getDisplayName().getString();
	}
}
