package net.mcreator.flavorimmerseddaily.procedures;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.level.LevelAccessor;

/**
 * Returns the page-th (1-based) recipe group of allrecipe whose ingredients include the given
 * item, as its comma list without brackets, or "" when there is no such group.
 */
public class GetRecipeFromIngredientProcedure {
	public static String execute(LevelAccessor world, double page, String itemid) {
		double n = 0;
		Matcher matcher = Pattern.compile("\\[(.*?)\\]").matcher(FlavorImmersedDailyModVariables.MapVariables.get(world).allrecipe);
		while (matcher.find()) {
			String[] parts = matcher.group(1).split(",");
			// The ingredients are the fields between the station (first) and the product and count
			// (last two), the ones DishFindGUIOpenProcedure puts into slots 0 and up.
			boolean found = false;
			// A group with fewer than four fields has no ingredient field, so the loop never runs.
			// A group that lists the item twice is still counted once.
			for (int i = 1; i < parts.length - 2; i++) {
				if (FIDreloadProcedure.execute(parts[i]).equalsIgnoreCase(FIDreloadProcedure.execute(itemid)))
					found = true;
			}
			if (found) {
				n = n + 1;
				// n only takes the values 1, 2, 3 and so on, so a page of 0 or below, or a
				// fractional page, never matches and the method returns "".
				if (n == page)
					return matcher.group(1);
			}
		}
		return "";
	}
}
