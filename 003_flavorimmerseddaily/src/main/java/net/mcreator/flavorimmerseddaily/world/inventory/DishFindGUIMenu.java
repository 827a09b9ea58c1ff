package net.mcreator.flavorimmerseddaily.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModMenus;
import net.mcreator.flavorimmerseddaily.procedures.DishFindGUIOpenProcedure;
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
 * The recipe finder's menu: eight display slots that DishFindGUIOpenProcedure fills with one
 * recipe, 0 to 5 the ingredients, 6 the station and 7 the product with its count. Players can
 * neither take from nor put into them.
 */
@EventBusSubscriber
public class DishFindGUIMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	/**
	 * Shared by every open menu and screen of this type.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	public DishFindGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(FlavorImmersedDailyModMenus.DISH_FIND_GUI.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		// Eight slots: six ingredients, the station and the product.
		this.internal = new ItemStackHandler(8);
		if (extraData != null) {
			BlockPos pos = extraData.readBlockPos();
			this.x = pos.getX();
			this.y = pos.getY();
			this.z = pos.getZ();
		}
		// ingredients in a 3 by 2 grid, then the station, then the product
		for (int i = 0; i < 8; i++) {
			// Ingredient i sits at x = 16 + (i % 3) * 18 and y = 26 + (i / 3) * 18, so slot 4 is
			// at (34, 44). The station is at (88, 35) and the product at (144, 35).
			this.customSlots.put(i, this.addSlot(new SlotItemHandler(internal, i, i < 6 ? 16 + (i % 3) * 18 : (i == 6 ? 88 : 144), i < 6 ? 26 + (i / 3) * 18 : 35) {
				@Override
				public boolean mayPickup(Player entity) {
					// Blocking pickup and placement keeps the recipe display from leaving the menu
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
		// This is always true, so the finder stays open however far the player moves.
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player playerIn, int index) {
		// Shift-click moves nothing in either direction.
		return ItemStack.EMPTY;
	}

	/**
	 * DishFindGUIOpenProcedure reaches the slots through this Supplier, keyed by slot number 0 to
	 * 7.
	 */
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	/**
	 * Runs the open procedure on the server once the menu is the player's open menu, since
	 * DishFindGUIOpenProcedure fills the slots of the player's containerMenu.
	 */
	@SubscribeEvent
	public static void onContainerOpened(PlayerContainerEvent.Open event) {
		if (event.getContainer() instanceof DishFindGUIMenu menu)
			DishFindGUIOpenProcedure.execute(menu.world, event.getEntity());
	}
}
