/*
 * Advances the player's dish-list page by one while more dishes remain, then refreshes the slots
 * through SlotProcedure.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PageandProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		String str = "";
		double p = 0;
		str = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist;
		// An empty dishlist still splits into one element, so p is 1 and p / 10 is 0.1, blocking
		// any advance from page 1.
		p = (str.split(",")).length;
		// Ten dishes per page: with 25 dishes p / 10 is 2.5, so pages 1 and 2 advance and page 3
		// stops.
		if ((entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage < p / 10) {
			{
				FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
				_vars.playerpage = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage + 1;
				_vars.syncPlayerVariables(entity);
			}
		}
		SlotProcedure.execute(world, entity);
	}
}
