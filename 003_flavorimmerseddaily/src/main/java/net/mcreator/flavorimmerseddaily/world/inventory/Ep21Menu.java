package net.mcreator.flavorimmerseddaily.world.inventory;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The appliance guide's menu. It has no slots; it only carries the opening position and player to
 * Ep21Screen and Ep21ButtonMessage.
 */
public class Ep21Menu extends AbstractContainerMenu {
	/**
	 * Shared by every open menu and screen of this type; Ep21Screen stores its buttons here.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;

	public Ep21Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(FlavorImmersedDailyModMenus.EP_21.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		// The opener writes the block position into the menu's network data; without it the
		// position stays 0, 0, 0.
		if (extraData != null) {
			BlockPos pos = extraData.readBlockPos();
			this.x = pos.getX();
			this.y = pos.getY();
			this.z = pos.getZ();
		}
	}

	@Override
	public boolean stillValid(Player player) {
		// This is always true, so the guide stays open however far the player moves.
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		// The menu has no slots, so shift-click has nothing to move.
		return ItemStack.EMPTY;
	}
}
