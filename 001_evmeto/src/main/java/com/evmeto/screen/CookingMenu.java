/*
 * Builds the container menu shared by every cooking appliance. The block entity's ApplianceType
 * picks the input slot layout, and the output slot, an optional container slot, 27 main inventory
 * slots and 9 hotbar slots follow in that order. Three values from the block entity (progress,
 * total time, heat) are registered as data slots for the screen to read. Shift-click transfer
 * relies on that order, treating indexes from getInventorySize() upward as the player's inventory.
 */
package com.evmeto.screen;

import com.evmeto.block.entity.AbstractCookingBlockEntity;
import com.evmeto.recipe.ApplianceType;
import com.evmeto.registration.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CookingMenu extends AbstractContainerMenu {

    private final ApplianceType applianceType;
    /**
     * Holds three values: index 0 is cooking progress, 1 is total cooking time and 2 is heat
     * level, as read by the getters below.
     */
    private final ContainerData data;
    private final ContainerLevelAccess access;
    private final AbstractCookingBlockEntity be;

    /**
     * Pixel pitch between neighbouring slots; the player inventory grid starts at (8, 84) and the
     * hotbar row sits at y 142.
     */
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INV_Y = 84;
    private static final int HOTBAR_Y = 142;
    private static final int PLAYER_X = 8;

    // ═══════════════════════════════════════════════════════════
    //  SLOT LAYOUT CONSTANTS
    // ═══════════════════════════════════════════════════════════

    // Indexed by input slot count, capped at 6
    private static final int[][] INPUT_START = {
        {80, 35}, {49, 22}, {62, 35}, {53, 35}, {53, 26}, {44, 35}, {30, 17}
    };
    /**
     * Columns per input count; with the start point this fixes the grid, e.g. count 4 uses start
     * (53, 26) and 2 columns, giving (53,26), (71,26), (53,44), (71,44).
     */
    private static final int[][] INPUT_COLS = {
        {1}, {1}, {2}, {3}, {2}, {3}, {3}
    };

    /**
     * Counts above 6 share the last entry, so seven or more inputs start at (30, 17) in three
     * columns.
     */
    private static int inputX(int count, int col) { return INPUT_START[Math.min(count, 6)][0] + col * SLOT_SIZE; }
    private static int inputY(int count, int row) { return INPUT_START[Math.min(count, 6)][1] + row * SLOT_SIZE; }
    private static int inputCols(int count) { return INPUT_COLS[Math.min(count, 6)][0]; }

    // Pressurecooker: 3-slot side-aligned layout
    // Slot 0 on the left (x=21), slots 1 and 2 on the right (x=43), top and bottom
    private static int pressurecookerInputX(int slotIndex) {
        switch (slotIndex) {
            case 0: return 21;  // left
            case 1: return 43;  // right top
            case 2: return 43;  // right bottom
            // Indexes past the three laid out fall back to (80, 35).
            default: return 80;
        }
    }
    private static int pressurecookerInputY(int slotIndex) {
        switch (slotIndex) {
            case 0: return 32;  // left
            case 1: return 23;  // right top
            case 2: return 42;  // right bottom
            default: return 35;
        }
    }

    // Pot layout
    // Slots 0-2: x=54,73,92  y=18
    // Slots 3-5: x=54,73,92  y=37
    // Slot 6:    x=16        y=40
    private static int potInputX(int slotIndex) {
        switch (slotIndex) {
            case 0: return 54; case 1: return 73; case 2: return 92;
            case 3: return 54; case 4: return 73; case 5: return 92;
            case 6: return 16;
            default: return 80;
        }
    }
    private static int potInputY(int slotIndex) {
        switch (slotIndex) {
            case 0: case 1: case 2: return 18;
            case 3: case 4: case 5: return 37;
            case 6: return 40;
            default: return 35;
        }
    }

    /**
     * isInstant is tested first, so an instant appliance gets x 130 whatever its type; outputY has
     * no such check.
     */
    private static int outputX(ApplianceType type) {
        if (type.isInstant()) return 130;
        if (type == ApplianceType.DRYER) return 108;
        if (type == ApplianceType.PRESSURECOOKER) return 136;
        if (type == ApplianceType.POT) return 136;
        return 124;
    }

    private static int outputY(ApplianceType type) {
        if (type == ApplianceType.DRYER) return 21;
        if (type == ApplianceType.PRESSURECOOKER) return 35;
        if (type == ApplianceType.POT) return 28;
        return 35;
    }

    // Progress arrow sits between last input and output
    private static int progressX(ApplianceType type) {
        switch (type) {
            case WOK: return 95;
            case PRESSURECOOKER: return 95;
            case STEAMBOX: return 95;
            case POT: return 100;
            default: return 100;
        }
    }
    private static int progressY() { return 35; }

    private static int containerX() { return 124; }
    private static int containerY() { return 55; }

    // ═══════════════════════════════════════════════════════════

    public static CookingMenu fromNetwork(int windowId, Inventory inv, FriendlyByteBuf buf) {
        // The client looks up the position written by the opener in its own level and throws when
        // no cooking block entity is found there.
        BlockEntity be = inv.player.level().getBlockEntity(buf.readBlockPos());
        if (be instanceof AbstractCookingBlockEntity cooking) {
            return new CookingMenu(windowId, inv, cooking);
        }
        throw new IllegalStateException("Block entity not found or wrong type!");
    }

    public CookingMenu(int windowId, Inventory inv, AbstractCookingBlockEntity be) {
        // Uses the block entity's own data access so addDataSlots sends its live values to the
        // client; the menu type must already be registered when get() is called.
        super(ModMenuTypes.COOKING.get(), windowId);
        this.applianceType = be.getApplianceType();
        this.data = be.getDataAccess();
        this.access = ContainerLevelAccess.create(be.getLevel(), be.getBlockPos());
        this.be = be;

        buildSlots(inv, be);
        addDataSlots(data);
    }

    private CookingMenu(int windowId, Inventory inv, ApplianceType type, AbstractCookingBlockEntity be) {
        super(ModMenuTypes.COOKING.get(), windowId);
        this.applianceType = type;
        // A fresh three-value store filled only by data slot updates; with no block entity the
        // level access is NULL.
        this.data = new SimpleContainerData(3);
        this.access = be != null
                ? ContainerLevelAccess.create(be.getLevel(), be.getBlockPos())
                : ContainerLevelAccess.NULL;
        this.be = be;

        buildSlots(inv, be);
        addDataSlots(data);
    }

    private void buildSlots(Inventory inv, AbstractCookingBlockEntity be) {
        // Input slots take menu indexes 0 to inputCount - 1 with matching container indexes, so
        // the output slot lands at menu index inputCount.
        int inputCount = applianceType.getInputSlots();

        // Input slots
        if (applianceType == ApplianceType.PRESSURECOOKER) {
            for (int i = 0; i < inputCount; i++) {
                addSlot(new Slot(be, i, pressurecookerInputX(i), pressurecookerInputY(i)));
            }
        } else if (applianceType == ApplianceType.POT) {
            for (int i = 0; i < inputCount; i++) {
                addSlot(new Slot(be, i, potInputX(i), potInputY(i)));
            }
        } else {
            for (int i = 0; i < inputCount; i++) {
                // Generic grid: e.g. 3 inputs use 3 columns from (53, 35), so slot 2 is row 0,
                // column 2, at x 53 + 2 * 18 = 89.
                int cols = inputCols(inputCount);
                int row = i / cols;
                int col = i % cols;
                addSlot(new Slot(be, i, inputX(inputCount, col), inputY(inputCount, row)));
            }
        }

        // Output slot
        addSlot(new Slot(be, applianceType.getOutputSlot(), outputX(applianceType), outputY(applianceType)) {
            // Players cannot insert into the output slot; items only leave it.
            @Override public boolean mayPlace(ItemStack stack) { return false; }
        });

        // Container/dish slot
        if (applianceType.hasContainer()) {
            // Added only when the appliance has a container slot, which moves the player slots up
            // by one index.
            addSlot(new Slot(be, applianceType.getContainerSlot(), containerX(), containerY()));
        }

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory uses player slots 9 to 35 in three rows of nine, e.g. row 1,
                // column 0 is slot 18 at (8, 102).
                addSlot(new Slot(inv, 9 + row * 9 + col,
                        PLAYER_X + col * SLOT_SIZE,
                        PLAYER_INV_Y + row * SLOT_SIZE));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col,
                    PLAYER_X + col * SLOT_SIZE,
                    HOTBAR_Y));
        }
    }

    public ApplianceType getApplianceType() { return applianceType; }

    public int getCookingProgress() { return data.get(0); }
    public int getCookingTotalTime() { return data.get(1); }
    public int getHeatLevel() { return data.get(2); }

    @Override
    public boolean stillValid(Player player) {
        // The vanilla helper checks that the block at the stored position is still this block and
        // that the player is within reach.
        return stillValid(access, player, be.getBlockState().getBlock());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return result;

        ItemStack slotStack = slot.getItem();
        result = slotStack.copy();

        // Assumes the block's slots fill menu indexes 0 up to getInventorySize(), so the next 36
        // indexes are main inventory then hotbar.
        int playerStart = applianceType.getInventorySize();
        int playerEnd = playerStart + 36;
        int outputIdx = applianceType.getOutputSlot();

        // Output goes to the player's slots searched from the end, so the hotbar is tried first.
        if (index == outputIdx) {
            if (!this.moveItemStackTo(slotStack, playerStart, playerEnd, true)) {
                return ItemStack.EMPTY;
            }
        } else if (index >= playerStart) {
            // Player items go only to input slots, never to the output or container slot.
            if (!this.moveItemStackTo(slotStack, 0, applianceType.getInputSlots(), false)) {
                return ItemStack.EMPTY;
            }
        } else {
            // Input and container slots empty into the player's slots from the start.
            if (!this.moveItemStackTo(slotStack, playerStart, playerEnd, false)) {
                return ItemStack.EMPTY;
            }
        }

        if (slotStack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // An unchanged count means nothing moved; returning EMPTY tells the caller to stop
        // repeating the transfer.
        if (slotStack.getCount() == result.getCount()) {
            return ItemStack.EMPTY;
        }

        // E.g. moving all 10 of a 10-item stack empties the slot and returns a copy of the 10;
        // onTake runs the slot's take handling for the moved stack.
        slot.onTake(player, slotStack);
        return result;
    }
}
