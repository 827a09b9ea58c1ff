/*
 * Fills eight slots of the player's open menu with one recipe found for the item being searched.
 * The lookup is by product or by ingredient, following the player's IngOrPro value, and uses the
 * current page and FindingItemID. It returns a comma-separated list. Every slot is cleared first,
 * then the inner entries fill slots 0 upward, the first entry goes to slot 6 and the
 * second-to-last to slot 7.
 */
package net.mcreator.flavorimmerseddaily.procedures;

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

public class DishFindGUIOpenProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		String itemlist = "";
		double p = 0;
		// Any IngOrPro value other than exactly "product" (case-sensitive) takes the ingredient
		// lookup.
		itemlist = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).IngOrPro.equals("product")
				? GetRecipeFromProductProcedure.execute(world, entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).playerpage, entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).FindingItemID)
				: GetRecipeFromIngredientProcedure.execute(world, entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).playerpage, entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES).FindingItemID);
		// Example: "a,b,c,d,x,3" splits into six entries; b, c and d go to slots 0 to 2, a goes to
		// slot 6, and x with a count of 3 goes to slot 7.
		String[] arr = itemlist.split(",");
		// the eight display slots are emptied first, so nothing of the recipe shown before stays
		for (int index0 = 0; index0 < 8; index0++) {
			// Slots are reached only when the open menu is a Supplier whose value is a Map keyed
			// by slot index; any other menu gets no writes.
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				((Slot) _slots.get(index0)).set(ItemStack.EMPTY);
				_player.containerMenu.broadcastChanges();
			}
		}
		// Fewer than three entries leaves every slot empty.
		if (arr.length > 2) {
			// entries between the first and the last two fill slots 0 and up
			for (int index0 = 0; index0 < arr.length - 3; index0++) {
				// p runs from 1 to length-3, reading arr[p] into slot p-1.
				p = p + 1;
				if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
					// Locale.ENGLISH keeps the lowercasing independent of the default locale
					// before the id is parsed.
					ItemStack _setstack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(FIDreloadProcedure.execute(arr[(int) p]).toLowerCase(java.util.Locale.ENGLISH)))).copy();
					_setstack.setCount(1);
					((Slot) _slots.get((int) p - 1)).set(_setstack);
					_player.containerMenu.broadcastChanges();
				}
			}
			// second-to-last entry goes to slot 7, with the count given by the last entry
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				ItemStack _setstack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(FIDreloadProcedure.execute(arr[arr.length - 2]).toLowerCase(java.util.Locale.ENGLISH)))).copy();
				_setstack.setCount((int) new Object() {
					double convert(String s) {
						try {
							// A non-numeric count gives 0 and a fraction is cut by the int cast,
							// so "2.9" gives 2; a count of 0 leaves slot 7 empty.
							return Double.parseDouble(s.trim());
						} catch (Exception e) {
						}
						return 0;
					}
				}.convert(arr[arr.length - 1]));
				((Slot) _slots.get(7)).set(_setstack);
				_player.containerMenu.broadcastChanges();
			}
			// first entry goes to slot 6
			if (entity instanceof Player _player && _player.containerMenu instanceof Supplier _current && _current.get() instanceof Map _slots) {
				ItemStack _setstack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(FIDreloadProcedure.execute(arr[0]).toLowerCase(java.util.Locale.ENGLISH)))).copy();
				_setstack.setCount(1);
				((Slot) _slots.get(6)).set(_setstack);
				_player.containerMenu.broadcastChanges();
			}
		}
	}
}
