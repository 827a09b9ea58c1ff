/*
 * Puts the dish finder into product mode on page 1 and reopens it, so paging starts over counting
 * recipes.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ResetPageTwoProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
			// Page 1 is the lowest page the backward paging allows.
			_vars.playerpage = 1;
			_vars.syncPlayerVariables(entity);
		}
		{
			FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
			// "product" makes forward paging count recipes for FindingItemID.
			_vars.IngOrPro = "product";
			_vars.syncPlayerVariables(entity);
		}
		// Reopened after both changes so the finder reflects the reset state.
		DishFindGUIOpenProcedure.execute(world, entity);
	}
}
