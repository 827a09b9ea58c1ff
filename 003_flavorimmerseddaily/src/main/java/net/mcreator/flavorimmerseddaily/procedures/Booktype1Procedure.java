/*
 * Switches the world's dish category to "fid:snack" and returns the player to page 1. The category
 * is stored and synced before RenewDishListProcedure runs, and the page is reset and synced before
 * SlotProcedure runs, so both later steps follow the new values.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class Booktype1Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		FlavorImmersedDailyModVariables.MapVariables.get(world).dishrecipe = "fid:snack";
		FlavorImmersedDailyModVariables.MapVariables.get(world).syncData(world);
		RenewDishListProcedure.execute(world);
		FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
		_vars.playerpage = 1;
		_vars.syncPlayerVariables(entity);
		SlotProcedure.execute(world, entity);
	}
}
