/*
 * Returns the display name of the item in the first slot, offset 0, of the player's current dish
 * page, or an empty string when there is none.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.Locale;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class DishbuttonnameProcedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		double playernumber = 0;
		double dishnumber = 0;
		String dishid = "";
		// first dish index of the player's current page (10 dishes per page)
		playernumber = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage * 10 - 10;
		dishnumber = 0;
		dishid = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist;
		String[] sp = dishid.split(",");
		dishid = sp.length > (playernumber + dishnumber) ? sp[((int) (playernumber + dishnumber))] : "";
		// Returning early keeps an empty id away from ResourceLocation.parse and the item registry
		// lookup.
		if (dishid.equals(""))
			return "";
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(dishid.toLowerCase(Locale.ENGLISH)))).getDisplayName().getString();
	}
}
