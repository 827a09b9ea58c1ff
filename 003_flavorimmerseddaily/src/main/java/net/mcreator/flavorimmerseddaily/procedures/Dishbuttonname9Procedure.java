/*
 * Returns the display name of the dish item at slot 9, the last slot of a ten-entry page, or an
 * empty string if there is none.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.Locale;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class Dishbuttonname9Procedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		double playernumber = 0;
		double dishnumber = 0;
		String dishid = "";
		// first dish index of the player's current page (10 dishes per page)
		playernumber = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage * 10 - 10;
		dishnumber = 9;
		dishid = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist;
		String[] sp = dishid.split(",");
		// The double sum is cast to int only after the length check, and page 3 gives 20 + 9 = 29.
		dishid = sp.length > (playernumber + dishnumber) ? sp[((int) (playernumber + dishnumber))] : "";
		// An entry that is itself empty, as between two adjacent commas, is handled the same way
		// as a slot past the end of the list.
		if (dishid.equals(""))
			return "";
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(dishid.toLowerCase(Locale.ENGLISH)))).getDisplayName().getString();
	}
}
