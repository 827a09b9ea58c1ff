package net.mcreator.flavorimmerseddaily.procedures;

import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Fills the open recipe book's ten display slots with the dishes of the player's page, one each,
 * the same entries the Dishbuttonname procedures label; slots past the end of the list are
 * emptied.
 */
public class SlotProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double p = 0;
		String dishid = "";
		// first dish index of the player's current page (10 dishes per page)
		p = (entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES)).playerpage * 10 - 10;
		String[] sp = FlavorImmersedDailyModVariables.MapVariables.get(world).dishlist.split(",");
		for (int i = 0; i < 10; i++) {
			// Page 2 gives p = 10 and reads entries 10 to 19. An index at or past sp.length gives
			// "", which empties the slot.
			dishid = sp.length > (p + i) ? sp[(int) (p + i)] : "";
			// Nothing is set unless the player's open menu supplies a slot map, as
			// AllrecipeguiMenu does with keys 0 to 9.
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				// The id is lowercased before parsing because ResourceLocation rejects upper-case
				// letters.
				ItemStack _setstack = dishid.equals("") ? ItemStack.EMPTY : new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(dishid.toLowerCase(Locale.ENGLISH))));
				((Slot) _slots.get(i)).set(_setstack);
				_player.containerMenu.broadcastChanges();
			}
		}
	}
}
