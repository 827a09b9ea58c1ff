/*
 * Looks up slot 8 of the player's current dish page and returns the named item's display name, or
 * an empty string when there is no entry.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.Locale;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class Dishbuttonname8Procedure {
	public static String execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return "";
		double playernumber = 0;
		double dishnumber = 0;
		String dishid = "";
		// first dish index of the player's current page (10 dishes per page)
		playernumber = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage * 10 - 10;
		dishnumber = 8;
		dishid = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist;
		String[] sp = dishid.split(",");
		// Page 1 gives index 0 + 8 = 8, the ninth entry of the list.
		dishid = sp.length > (playernumber + dishnumber) ? sp[((int) (playernumber + dishnumber))] : "";
		if (dishid.equals(""))
			return "";
		// Ids are lowercased because resource location paths accept only lowercase characters, and
		// the fixed locale keeps locale-sensitive case rules from producing other letters.
		return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(dishid.toLowerCase(Locale.ENGLISH)))).getDisplayName().getString();
	}
}
