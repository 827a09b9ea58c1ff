package net.mcreator.flavorimmerseddaily.procedures;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Reads the recipe book's search box and stores, as FindingItemID, the id of the item whose id
 * (such as "flavor_immersed_daily:cowpea") or name was typed, ignoring case; "" when no item
 * matches.
 */
public class IDtranNameProcedure {
	public static void execute(LevelAccessor world, Entity entity, HashMap guistate) {
		if (entity == null || guistate == null)
			return;
		String text = "";
		String found = "";
		// AllrecipeguiScreen puts its search box into the menu's guistate under "text:search".
		text = (guistate.containsKey("text:search") ? ((EditBox) guistate.get("text:search")).getValue() : "").trim();
		// When several items share a name, the first one in registry order wins.
		for (Item item : BuiltInRegistries.ITEM) {
			String id = BuiltInRegistries.ITEM.getKey(item).toString();
			// Either the full id or the displayed name matches, and both comparisons ignore case.
			if (id.equalsIgnoreCase(text) || new ItemStack(item).getHoverName().getString().equalsIgnoreCase(text)) {
				found = id;
				break;
			}
		}
		{
			// FindingItemID is overwritten even when nothing matched, so a failed search clears
			// the previous result.
			FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
			_vars.FindingItemID = found;
			_vars.syncPlayerVariables(entity);
		}
	}
}
