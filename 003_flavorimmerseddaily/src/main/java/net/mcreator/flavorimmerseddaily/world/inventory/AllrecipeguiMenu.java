package net.mcreator.flavorimmerseddaily.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModMenus;
import net.mcreator.flavorimmerseddaily.procedures.AllRecipeGUIPOpenProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The recipe book's menu: ten display slots, one per dish on the page (0 to 4 in the left column,
 * 5 to 9 in the right), that SlotProcedure fills. Players can neither take from nor put into them.
 */
@EventBusSubscriber
public class AllrecipeguiMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	/**
	 * Shared by every open menu and screen of this type; AllrecipeguiScreen stores its buttons and
	 * its search box ("text:search") here.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	/**
	 * Each menu gets its own handler, so the display stacks belong to no block and are not kept
	 * after the menu closes.
	 */
	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	/**
	 * extraData carries the block position written by the opener. When it is null, x, y and z stay
	 * 0.
	 */
	public AllrecipeguiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(FlavorImmersedDailyModMenus.ALLRECIPEGUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		this.internal = new ItemStackHandler(10);
		if (extraData != null) {
			BlockPos pos = extraData.readBlockPos();
			this.x = pos.getX();
			this.y = pos.getY();
			this.z = pos.getZ();
		}
		// Each slot sits just left of its dish button in AllrecipeguiScreen.
		for (int i = 0; i < 10; i++) {
			// Slot i sits at x = 10 + (i / 5) * 124 and y = 56 + (i % 5) * 22. For example, slot 3
			// is at (10, 122) and slot 7 at (134, 100).
			this.customSlots.put(i, this.addSlot(new SlotItemHandler(internal, i, 10 + (i / 5) * 124, 56 + (i % 5) * 22) {
				@Override
				public boolean mayPickup(Player entity) {
					// Blocking pickup and placement keeps the display stacks from leaving the menu
					// as real items.
					return false;
				}

				@Override
				public boolean mayPlace(ItemStack itemstack) {
					return false;
				}
			}));
		}
	}

	@Override
	public boolean stillValid(Player player) {
		// This is always true, so the menu stays open however far the player moves from x, y, z.
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		// Shift-click moves nothing in either direction.
		return ItemStack.EMPTY;
	}

	/**
	 * SlotProcedure reaches the slots through this Supplier, keyed by slot number 0 to 9.
	 */
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	/**
	 * Runs the open procedure on the server once the menu is the player's open menu, since
	 * SlotProcedure fills the slots of the player's containerMenu.
	 */
	@SubscribeEvent
	public static void onContainerOpened(PlayerContainerEvent.Open event) {
		if (event.getContainer() instanceof AllrecipeguiMenu menu)
			AllRecipeGUIPOpenProcedure.execute(menu.world, event.getEntity());
	}
}
