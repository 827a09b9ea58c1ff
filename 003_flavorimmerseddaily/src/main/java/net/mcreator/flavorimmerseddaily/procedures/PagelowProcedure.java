/*
 * Steps the player's dish-list page back by one, never below page 1, then refreshes the slots
 * through SlotProcedure.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PagelowProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Requiring page 2 or more keeps the lowest page at 1.
		if ((entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage >= 2) {
			{
				FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
				_vars.playerpage = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage - 1;
				_vars.syncPlayerVariables(entity);
			}
		}
		// Runs even when the page did not move.
		SlotProcedure.execute(world, entity);
	}
}
