/*
 * Builds the page label by appending the player's formatted playerpage value to "Page".
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.text.DecimalFormat;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;

public class PagenumProcedure {
	public static String execute(Entity entity) {
		// A missing entity yields an empty label.
		if (entity == null)
			return "";
		return ("Page" + (new DecimalFormat(""))
				.format((entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage));
	}
}
