package net.mcreator.flavorimmerseddaily.procedures;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.level.LevelAccessor;

/**
 * Counts the recipe groups of allrecipe whose product is the given item: the pages that
 * GetRecipeFromProductProcedure can return.
 */
public class GetNumOfRecipeProcedure {
	/**
	 * The lazy match ends each group at its first ']', so every bracketed group is read separately
	 * rather than running to the last ']'.
	 */
	public static double execute(LevelAccessor world, String itemid) {
		double n = 0;
		Matcher matcher = Pattern.compile("\\[(.*?)\\]").matcher(FlavorImmersedDailyModVariables.MapVariables.get(world).allrecipe);
		while (matcher.find()) {
			String[] parts = matcher.group(1).split(",");
			// The length check keeps parts[parts.length - 2], the product, in range; a group with
			// a single field is skipped.
			if (parts.length >= 2 && FIDreloadProcedure.execute(parts[parts.length - 2]).equalsIgnoreCase(FIDreloadProcedure.execute(itemid)))
				n = n + 1;
		}
		return n;
	}
}
