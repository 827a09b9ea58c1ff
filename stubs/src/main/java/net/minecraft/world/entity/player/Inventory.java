// Stand-in for Minecraft 1.21.1: a player's inventory (36 main slots, hotbar 0-8, 4 armour, 1 offhand).
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(selected); }

    private NonNullList<ItemStack> listFor(int slot) {
        for (NonNullList<ItemStack> l : compartments) {
            if (slot < l.size()) return l;
            slot -= l.size();
        }
        return null;
    }

    private int indexIn(int slot) {
        for (NonNullList<ItemStack> l : compartments) {
            if (slot < l.size()) return slot;
            slot -= l.size();
        }
        return -1;
    }

    @Override public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    @Override public boolean isEmpty() {
        return compartments.stream().allMatch(l -> l.stream().allMatch(ItemStack::isEmpty));
    }

    @Override public ItemStack getItem(int slot) {
        NonNullList<ItemStack> l = listFor(slot);
        return l == null ? ItemStack.EMPTY : l.get(indexIn(slot));
    }

    @Override public void setItem(int slot, ItemStack stack) {
        NonNullList<ItemStack> l = listFor(slot);
        if (l != null) l.set(indexIn(slot), stack);
    }

    @Override public ItemStack removeItem(int slot, int count) {
        NonNullList<ItemStack> l = listFor(slot);
        return l == null || l.get(indexIn(slot)).isEmpty() ? ItemStack.EMPTY : l.get(indexIn(slot)).split(count);
    }

    @Override public ItemStack removeItemNoUpdate(int slot) {
        NonNullList<ItemStack> l = listFor(slot);
        if (l == null) return ItemStack.EMPTY;
        ItemStack s = l.get(indexIn(slot));
        l.set(indexIn(slot), ItemStack.EMPTY);
        return s;
    }

    /**
     * Does nothing here; the game's setChanged counts changes.
     */
    @Override public void setChanged() {}
    /**
     * Always true here; the game's checks that the owner is present and within 8 blocks.
     */
    @Override public boolean stillValid(Player p) { return true; }
    @Override public void clearContent() { compartments.forEach(NonNullList::clear); }

    /** Merges into matching stacks first, then empty main slots; shrinks the stack by what went in. */
    public boolean add(ItemStack stack) {
        // Only main slots are checked here; the game's merges into the selected slot and the
        // offhand first.
        if (stack.isEmpty()) return false;
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack s = items.get(i);
            if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
                int move = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(move);
                stack.shrink(move);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                // The whole rest goes into one slot, even above its maximum stack size; the game
                // splits it by that maximum.
                items.set(i, stack.copyAndClear());
            }
        }
        if (!stack.isEmpty() && player.isCreative()) {
            stack.setCount(0);
            return true;
        }
        return stack.isEmpty();
    }

    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.isEmpty()) player.drop(stack, false);
    }

    public void replaceWith(Inventory other) {
        for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i).copy());
        selected = other.selected;
    }
}
