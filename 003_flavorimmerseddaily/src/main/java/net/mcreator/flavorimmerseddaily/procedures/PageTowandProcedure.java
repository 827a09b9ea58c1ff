/*
 * Moves the player's dish-finder page forward by one and reopens the finder, but only while the
 * page is below the total for the current mode: recipe count for FindingItemID under "product",
 * otherwise ingredient count.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PageTowandProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double p = 0;
		String str = "";
		// Any IngOrPro other than "product" counts ingredients; with a total of 3, pages 1 and 2
		// advance, page 3 stays.
		if ((entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage < (((entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).IngOrPro).equals("product")
				? GetNumOfRecipeProcedure.execute(world, (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).FindingItemID)
				: GetNumOfIngredientProcedure.execute(world, (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).FindingItemID))) {
			{
				FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
				_vars.playerpage = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage + 1;
				_vars.syncPlayerVariables(entity);
			}
			// Reopened only after a step, so the last page is not refreshed.
			DishFindGUIOpenProcedure.execute(world, entity);
		}
	}
}
