package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Opens the recipe finder on the first dish of the player's page (the one DishbuttonnameProcedure
 * labels), as product, on page 1; does nothing when the list has no entry there.
 */
public class Buttonrecipe1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double playernumber = 0;
		double dishnumber = 0;
		String dishid = "";
		// first dish index of the player's current page (10 dishes per page)
		playernumber = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage * 10 - 10;
		// Offset of this button within its page: on page 2 it reads dishlist entry 10 + 0 = 10,
		// the eleventh.
		dishnumber = 0;
		dishid = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist;
		String[] sp = dishid.split(",");
		dishid = sp.length > (playernumber + dishnumber) ? sp[((int) (playernumber + dishnumber))] : "";
		// Ends here, leaving FindingItemID unchanged, when the index lies past the list, the
		// dishlist is empty (split then gives one empty entry) or the entry between two commas is
		// empty.
		if (dishid.equals(""))
			return;
		entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).FindingItemID = dishid;
		// Sets product mode and page 1, syncs the variables and opens the finder.
		GoIsPressedProcedure.execute(world, x, y, z, entity);
	}
}
