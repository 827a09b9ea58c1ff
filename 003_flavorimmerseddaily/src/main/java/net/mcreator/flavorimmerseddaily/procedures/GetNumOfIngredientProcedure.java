package net.mcreator.flavorimmerseddaily.procedures;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.level.LevelAccessor;

/**
 * Counts the recipe groups of allrecipe whose ingredients include the given item: the pages that
 * GetRecipeFromIngredientProcedure can return. A group that lists the item twice counts once.
 */
public class GetNumOfIngredientProcedure {
	public static double execute(LevelAccessor world, String itemid) {
		double n = 0;
		Matcher matcher = Pattern.compile("\\[(.*?)\\]").matcher(FlavorImmersedDailyModVariables.MapVariables.get(world).allrecipe);
		while (matcher.find()) {
			String[] parts = matcher.group(1).split(",");
			boolean found = false;
			// Only fields 1 to length-3 are tested. For [p,a,b,x,y] that is a and b. Groups with
			// fewer than four fields test none.
			for (int i = 1; i < parts.length - 2; i++) {
				// Both sides get the namespace, so a bare id matches its namespaced form, and case
				// is ignored.
				if (FIDreloadProcedure.execute(parts[i]).equalsIgnoreCase(FIDreloadProcedure.execute(itemid)))
					found = true;
			}
			if (found)
				n = n + 1;
		}
		return n;
	}
}
