/*
 * Puts the dish finder into ingredient mode on page 1 and reopens it, so paging starts over
 * counting ingredients.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ResetPageProcedure {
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
			// Any value other than "product" makes forward paging count ingredients.
			_vars.IngOrPro = "ingredient";
			_vars.syncPlayerVariables(entity);
		}
		// Reopened after both changes so the finder reflects the reset state.
		DishFindGUIOpenProcedure.execute(world, entity);
	}
}
