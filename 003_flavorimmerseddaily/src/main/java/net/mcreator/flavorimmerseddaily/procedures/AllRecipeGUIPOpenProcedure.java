/*
 * Resets the player's recipe-book page to 1 and syncs that per-player value, and only then runs
 * SlotProcedure, so it runs after the reset.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AllRecipeGUIPOpenProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
		_vars.playerpage = 1;
		_vars.syncPlayerVariables(entity);
		SlotProcedure.execute(world, entity);
	}
}
