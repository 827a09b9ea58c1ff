package net.mcreator.flavorimmerseddaily.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.flavorimmerseddaily.network.FlavorImmersedDailyModVariables;
import net.mcreator.flavorimmerseddaily.world.inventory.DishFindGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;

/**
 * Opens the recipe finder for the player's FindingItemID, as product, on page 1. The finder's
 * slots are filled when it opens (DishFindGUIMenu runs DishFindGUIOpenProcedure).
 */
public class GoIsPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			// These values are set and synced before openMenu, because the finder fills its slots
			// as it opens.
			FlavorImmersedDailyModVariables.PlayerVariables _vars = entity.getData(FlavorImmersedDailyModVariables.PLAYER_VARIABLES);
			_vars.IngOrPro = "product";
			_vars.playerpage = 1;
			_vars.syncPlayerVariables(entity);
		}
		// Only the server opens menus; on the client this does nothing.
		if (entity instanceof ServerPlayer _ent) {
			BlockPos _bpos = BlockPos.containing(x, y, z);
			// The position is written twice: here into the buffer for the server's menu, and by
			// the lambda into the data sent to the client, whose menu reads it back.
			_ent.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("DishFindGUI");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					return new DishFindGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(_bpos));
				}
			}, buf -> buf.writeBlockPos(_bpos));
		}
	}
}
