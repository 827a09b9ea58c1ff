// Stand-in for Minecraft 1.21.1: a menu: slots over containers, synced ints, the carried stack, clicks and change sync.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import javax.annotation.Nullable;

/**
 * Unlike the game's menu, there are no slot listeners, no drag-splitting and no way to suppress
 * remote updates.
 */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    /** What the synchronizer was last sent, per slot / data slot / carried stack. */
    private final NonNullList<ItemStack> remoteSlots = NonNullList.create();
    private final List<Integer> remoteDataSlots = new ArrayList<>();
    private ItemStack remoteCarried = ItemStack.EMPTY;
    private ItemStack carried = ItemStack.EMPTY;
    private int stateId;
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    @Nullable
    public ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    /**
     * True while the block at the access position is still the given block and the player is
     * within 8 blocks of its centre; true when the access has no position.
     */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block targetBlock) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).getBlock() == targetBlock
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }

    public MenuType<?> getType() {
        if (this.menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = this.slots.size();
        this.slots.add(slot);
        this.remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot intValue) {
        this.dataSlots.add(intValue);
        this.remoteDataSlots.add(0);
        return intValue;
    }

    protected void addDataSlots(ContainerData array) {
        for (int i = 0; i < array.getCount(); i++) {
            this.addDataSlot(DataSlot.forContainer(array, i));
        }
    }

    /**
     * Sets where changes go and sends the whole current state there at once, as the game does when
     * a menu opens. Each stack handed to the synchronizer is a fresh copy, as if it had crossed the
     * network.
     */
    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        this.sendAllDataToRemote();
    }

    /**
     * The game hands this whole state to the synchronizer in one sendInitialData call; here each
     * slot, the carried stack and each data slot go out as separate change calls.
     */
    public void sendAllDataToRemote() {
        for (int i = 0; i < this.slots.size(); i++) {
            ItemStack copy = this.slots.get(i).getItem().copy();
            this.remoteSlots.set(i, copy);
            if (this.synchronizer != null) {
                this.synchronizer.sendSlotChange(this, i, copy.copy());
            }
        }
        this.remoteCarried = this.getCarried().copy();
        if (this.synchronizer != null) {
            this.synchronizer.sendCarriedChange(this, this.remoteCarried.copy());
        }
        for (int i = 0; i < this.dataSlots.size(); i++) {
            int value = this.dataSlots.get(i).get();
            this.remoteDataSlots.set(i, value);
            if (this.synchronizer != null) {
                this.synchronizer.sendDataChange(this, i, value);
            }
        }
    }

    /**
     * Sends every slot whose stack differs from the copy last sent, the carried stack if it
     * changed, and every data slot whose value differs from the last one sent.
     */
    public void broadcastChanges() {
        // Only the synchronizer hears of changes here; the game also tells slot listeners.
        for (int i = 0; i < this.slots.size(); i++) {
            ItemStack stack = this.slots.get(i).getItem();
            if (!ItemStack.matches(this.remoteSlots.get(i), stack)) {
                ItemStack copy = stack.copy();
                this.remoteSlots.set(i, copy);
                if (this.synchronizer != null) {
                    this.synchronizer.sendSlotChange(this, i, copy.copy());
                }
            }
        }
        if (!ItemStack.matches(this.getCarried(), this.remoteCarried)) {
            this.remoteCarried = this.getCarried().copy();
            if (this.synchronizer != null) {
                this.synchronizer.sendCarriedChange(this, this.remoteCarried.copy());
            }
        }
        for (int i = 0; i < this.dataSlots.size(); i++) {
            int value = this.dataSlots.get(i).get();
            if (this.remoteDataSlots.get(i) != value) {
                this.remoteDataSlots.set(i, value);
                if (this.synchronizer != null) {
                    this.synchronizer.sendDataChange(this, i, value);
                }
            }
        }
    }

    public Slot getSlot(int slotId) {
        return this.slots.get(slotId);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    /**
     * Handles PICKUP (button 0 takes or places the whole stack, button 1 half or one) and
     * QUICK_MOVE (shift-click); other click types do nothing here.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if ((clickType != ClickType.PICKUP && clickType != ClickType.QUICK_MOVE) || (button != 0 && button != 1)) {
            return;
        }
        boolean primary = button == 0;
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!this.getCarried().isEmpty()) {
                if (primary) {
                    player.drop(this.getCarried(), true);
                    this.setCarried(ItemStack.EMPTY);
                } else {
                    player.drop(this.getCarried().split(1), true);
                }
            }
        } else if (clickType == ClickType.QUICK_MOVE) {
            if (slotId < 0) {
                return;
            }
            Slot slot = this.slots.get(slotId);
            if (!slot.mayPickup(player)) {
                return;
            }
            ItemStack moved = this.quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = this.quickMoveStack(player, slotId);
            }
        } else {
            if (slotId < 0) {
                return;
            }
            Slot slot = this.slots.get(slotId);
            ItemStack inSlot = slot.getItem();
            ItemStack carried = this.getCarried();
            // Unlike the game, items and slots get no chance to handle a stack clicked onto
            // another first, as bundles do.
            if (inSlot.isEmpty()) {
                if (!carried.isEmpty()) {
                    this.setCarried(slot.safeInsert(carried, primary ? carried.getCount() : 1));
                }
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    int count = primary ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                    slot.tryRemove(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                        this.setCarried(taken);
                        slot.onTake(player, taken);
                    });
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                        this.setCarried(slot.safeInsert(carried, primary ? carried.getCount() : 1));
                    } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                        this.setCarried(inSlot);
                        slot.setByPlayer(carried);
                    }
                } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                    slot.tryRemove(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount(), player).ifPresent(taken -> {
                        carried.grow(taken.getCount());
                        slot.onTake(player, taken);
                    });
                }
            }
            slot.setChanged();
        }
    }

    /**
     * On the server, a stack still held on the cursor goes back into the player's inventory.
     */
    public void removed(Player player) {
        // Always puts the stack back, unlike the game, which drops it instead when the player is
        // dead or disconnected.
        if (player instanceof ServerPlayer) {
            ItemStack stack = this.getCarried();
            if (!stack.isEmpty()) {
                player.getInventory().placeItemBackInInventory(stack);
                this.setCarried(ItemStack.EMPTY);
            }
        }
    }

    public void setItem(int slotId, int stateId, ItemStack stack) {
        this.getSlot(slotId).set(stack);
        this.stateId = stateId;
    }

    public void setData(int id, int data) {
        this.dataSlots.get(id).set(data);
    }

    public abstract boolean stillValid(Player player);

    /**
     * Moves the stack into slots [startIndex, endIndex): first onto matching stacks up to each
     * slot's limit, then what is left into the first empty slot that accepts it. Returns whether
     * anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.isStackable()) {
            while (!stack.isEmpty() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = this.slots.get(i);
                ItemStack target = slot.getItem();
                if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int total = target.getCount() + stack.getCount();
                    int max = slot.getMaxStackSize(target);
                    if (total <= max) {
                        stack.setCount(0);
                        target.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (target.getCount() < max) {
                        stack.shrink(max - target.getCount());
                        target.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = this.slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    public ItemStack getCarried() {
        return this.carried;
    }

    public int incrementStateId() {
        this.stateId = this.stateId + 1 & 32767;
        return this.stateId;
    }
}
