package net.mcreator.flavorimmerseddaily.procedures;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.level.LevelAccessor;

/**
 * Returns the page-th (1-based) recipe group of allrecipe whose product is the given item, as its
 * comma list without brackets, or "" when there is no such group.
 */
public class GetRecipeFromProductProcedure {
	public static String execute(LevelAccessor world, double page, String itemid) {
		double n = 0;
		// Groups are read as RenewDishListProcedure reads them: each bracketed group is
		// station,ingredients...,product,count, and a group with fewer than two fields has no
		// product.
		Matcher matcher = Pattern.compile("\\[(.*?)\\]").matcher(FlavorImmersedDailyModVariables.MapVariables.get(world).allrecipe);
		while (matcher.find()) {
			String[] parts = matcher.group(1).split(",");
			// Example: "st,x,y,dish,2" splits into five fields, and parts[3], "dish", is compared.
			if (parts.length >= 2 && FIDreloadProcedure.execute(parts[parts.length - 2]).equalsIgnoreCase(FIDreloadProcedure.execute(itemid))) {
				n = n + 1;
				// Page 2 returns the second matching group. A page past the last match falls
				// through to "".
				if (n == page)
					return matcher.group(1);
			}
		}
		return "";
	}
}
