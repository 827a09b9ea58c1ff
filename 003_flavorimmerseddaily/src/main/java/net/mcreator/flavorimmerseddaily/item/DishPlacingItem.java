package net.mcreator.flavorimmerseddaily.item;

import net.mcreator.flavorimmerseddaily.procedures.DishPlacingProcedure;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * The item of every placeable dish. Using it on a block runs the dish-placing procedure with the
 * clicked position and the player; the procedure itself checks for sneaking and air above.
 */
public class DishPlacingItem extends Item {
	public DishPlacingItem() {
		super(new Item.Properties().stacksTo(64));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		// The result of super is dropped. The method always returns SUCCESS, so the click is
		// consumed whether or not a dish was placed. It runs on both sides, and
		// context.getPlayer() is null when no player did the use; the procedure receives that
		// null.
		super.useOn(context);
		DishPlacingProcedure.execute(context.getLevel(), context.getClickedPos().getX(), context.getClickedPos().getY(), context.getClickedPos().getZ(), context.getPlayer());
		return InteractionResult.SUCCESS;
	}
}
