/*
 * Does the same lookup as the slot-6 class but for slot 7, returning that dish's item display name
 * or an empty string.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.Locale;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class Dishbuttonname7Procedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		double playernumber = 0;
		double dishnumber = 0;
		String dishid = "";
		// first dish index of the player's current page (10 dishes per page)
		playernumber = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage * 10 - 10;
		dishnumber = 7;
		// The dish list lives in world-wide map variables, so every player pages through the same
		// list and only the page number is kept per player.
		dishid = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist;
		String[] sp = dishid.split(",");
		dishid = sp.length > (playernumber + dishnumber) ? sp[((int) (playernumber + dishnumber))] : "";
		// String.split drops trailing empty fields, so a trailing comma in the list does not count
		// as an extra entry.
		if (dishid.equals(""))
			return "";
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(dishid.toLowerCase(Locale.ENGLISH)))).getDisplayName().getString();
	}
}
