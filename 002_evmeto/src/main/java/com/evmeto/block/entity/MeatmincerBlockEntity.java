/*
 * Runs a sealed, timed processing appliance with one input slot and one output slot. Items are
 * added to the input slot, and seal() calls startProcessing(), which looks for a cooking recipe
 * tagged for "meatmincer" (or for no appliance), uses up its ingredients, and records the result
 * and a duration. serverTick() then counts ticks. When the time is up, it moves the result into
 * the output slot, drops any overflow on the ground, and tries to start another run from the input
 * that is left. unseal() gives the input, the output and a cover item back to the player and
 * clears all run state. The full state is saved to NBT, and the same tag is sent to clients on
 * every setChanged().
 */
package com.evmeto.block.entity;

import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class MeatmincerBlockEntity extends BlockEntity {

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    public static final int TOTAL_SLOTS = 2;

    public static final int DEFAULT_PROCESS_TIME = 400;

    /**
     * Every insert or extract through the handler calls the overridden setChanged(), so each
     * inventory change also sends a block update to clients.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }
    };

    /**
     * sealed stays true only while a run could be started; working means the tick counter is
     * running toward totalProcessTime.
     */
    private boolean sealed = false;
    private boolean working = false;
    private int processTick = 0;
    private int totalProcessTime = DEFAULT_PROCESS_TIME;
    /**
     * Holds a single-count copy of the input taken when a run starts, for display; it is emptied
     * when processing ends or the mincer is unsealed.
     */
    private List<ItemStack> renderInputItems = new ArrayList<>();

    private static final ResourceLocation COVER_ID = ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "mincer_cover");

    /**
     * Set from the recipe when a run starts; pendingResultTotal counts how many result items the
     * current run still owes. Both are cleared on completion or unseal.
     */
    private ItemStack resultTemplate = ItemStack.EMPTY;
    private int pendingResultTotal = 0;

    /**
     * Set when a run finished and no further run could start from the input that was left.
     */
    private boolean processingDone = false;

    public MeatmincerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MEATMINCER.get(), pos, state);
    }

    public ItemStackHandler getInventory() { return inventory; }
    public boolean isSealed() { return sealed; }
    public boolean isWorking() { return working; }
    public int getProcessTick() { return processTick; }
    public int getTotalProcessTime() { return totalProcessTime; }
    public List<ItemStack> getRenderInputItems() { return renderInputItems; }

    public boolean isProcessingDone() { return processingDone; }

    public boolean hasAnyInput() {
        return !inventory.getStackInSlot(INPUT_SLOT).isEmpty();
    }

    /**
     * Pending results count too, so this returns true from the moment a run starts, even while the
     * output slot is empty.
     */
    public boolean hasOutput() {
        return !inventory.getStackInSlot(OUTPUT_SLOT).isEmpty() || pendingResultTotal > 0;
    }

    public ItemStack getInputStack() {
        return inventory.getStackInSlot(INPUT_SLOT);
    }

    public ItemStack getOutputItem() {
        return inventory.getStackInSlot(OUTPUT_SLOT);
    }

    /**
     * Returns the part that did not fit; for example, 64 of an item offered to a slot that already
     * holds 10 of it leaves a remainder of 10.
     */
    public ItemStack addItemToSlot(ItemStack stack) {
        return inventory.insertItem(INPUT_SLOT, stack, false);
    }

    public ItemStack removeInput() {
        return inventory.extractItem(INPUT_SLOT, 64, false);
    }

    /**
     * Same matching as startProcessing() but with no side effects. It works only on the server and
     * matches the whole input stack as a one-element recipe input.
     */
    public boolean checkRecipe() {
        if (level == null || level.isClientSide) return false;
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        if (input.isEmpty()) return false;

        List<ItemStack> inputs = List.of(input.copy());
        CookingRecipeInput recipeInput = new CookingRecipeInput(inputs);
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level)
            .getRecipeManager().getAllRecipesFor(ModRecipeTypes.COOKING.get());

        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe recipe = holder.value();
            String app = recipe.getAppliance();
            // An empty appliance string means the recipe is not tied to any appliance, so it is
            // accepted here.
            if (!app.isEmpty() && !app.equals("meatmincer")) continue;
            if (recipe.matches(recipeInput, level)) return true;
        }
        return false;
    }

    /**
     * The seal is taken back if no recipe matches, so a failed attempt leaves the block unsealed.
     */
    public void seal() {
        sealed = true;
        if (!startProcessing()) {
            sealed = false;
        }
    }

    private boolean startProcessing() {
        if (level == null || level.isClientSide) return false;

        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        if (input.isEmpty()) return false;

        // Matching works on a copy so that the recipe check cannot change the stack in the slot.
        List<ItemStack> inputs = List.of(input.copy());
        CookingRecipeInput recipeInput = new CookingRecipeInput(inputs);
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level)
            .getRecipeManager().getAllRecipesFor(ModRecipeTypes.COOKING.get());

        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe recipe = holder.value();
            String app = recipe.getAppliance();
            if (!app.isEmpty() && !app.equals("meatmincer")) continue;
            if (recipe.matches(recipeInput, level)) {
                List<ItemStack> renderList = new ArrayList<>();
                ItemStack copy = input.copy();
                copy.setCount(1);
                renderList.add(copy);
                this.renderInputItems = renderList;
                this.resultTemplate = recipe.getResult().copy();
                this.pendingResultTotal = resultTemplate.getCount();
                // A recipe time of zero or less falls back to 400 ticks.
                this.totalProcessTime = recipe.getCookingTime() > 0 ? recipe.getCookingTime() : DEFAULT_PROCESS_TIME;
                this.working = true;
                this.processTick = 0;
                this.processingDone = false;

                // Consume all ingredients from input slot
                for (int ingIdx = 0; ingIdx < recipe.getIngredients().size(); ingIdx++) {
                    Ingredient ing = recipe.getIngredients().get(ingIdx);
                    int recipeCost = 1;
                    for (ItemStack testStack : ing.getItems()) {
                        recipeCost = Math.max(recipeCost, testStack.getCount());
                    }
                    int toExtract = recipeCost;
                    ItemStack slotStack = inventory.getStackInSlot(INPUT_SLOT);
                    if (ing.test(slotStack)) {
                        int extracted = Math.min(toExtract, slotStack.getCount());
                        inventory.extractItem(INPUT_SLOT, extracted, false);
                        toExtract -= extracted;
                    }
                }

                setChanged();
                level.playSound(null, worldPosition, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.5F, 1.0F);
                return true;
            }
        }
        return false;
    }

    /**
     * Run state is cleared before the slots are emptied, so any result still pending from an
     * unfinished run is dropped. Creative players get nothing back, but both slots are still
     * emptied.
     */
    public void unseal(Player player) {
        sealed = false;
        working = false;
        processTick = 0;
        renderInputItems = new ArrayList<>();
        pendingResultTotal = 0;
        processingDone = false;
        resultTemplate = ItemStack.EMPTY;

        ItemStack inputStack = inventory.extractItem(INPUT_SLOT, 64, false);
        if (!inputStack.isEmpty() && !player.isCreative()) {
            if (!player.getInventory().add(inputStack)) {
                player.drop(inputStack, false);
            }
        }

        ItemStack outputStack = inventory.extractItem(OUTPUT_SLOT, 64, false);
        if (!outputStack.isEmpty() && !player.isCreative()) {
            if (!player.getInventory().add(outputStack)) {
                player.drop(outputStack, false);
            }
        }

        // The cover is handed back on every unseal, to the inventory if there is room and
        // otherwise dropped at the player.
        ItemStack cover = getCoverDrop();
        if (!player.isCreative()) {
            if (!player.getInventory().add(cover)) {
                player.drop(cover, false);
            }
        }

        setChanged();
    }

    /**
     * Pending results are handed out before anything in the output slot, one stack at a time. For
     * example, with 80 pending and a stack size of 64, the first call gives 64, the next gives 16,
     * and later calls take from the slot.
     */
    public ItemStack collectOutput() {
        if (pendingResultTotal > 0) {
            int give = Math.min(pendingResultTotal, resultTemplate.getMaxStackSize());
            ItemStack result = resultTemplate.copy();
            result.setCount(give);
            pendingResultTotal -= give;
            setChanged();
            return result;
        }
        return inventory.extractItem(OUTPUT_SLOT, 64, false);
    }

    public ItemStack getCoverDrop() {
        // The cover item is looked up in the registry by id on each call.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(COVER_ID));
        stack.setCount(1);
        return stack;
    }

    /**
     * Called once per server tick; nothing happens unless a run is active.
     */
    public static void serverTick(MeatmincerBlockEntity be) {
        if (!be.working) return;

        be.processTick++;

        if (be.processTick >= be.totalProcessTime) {
            be.working = false;
            be.processTick = 0;

            // This is the handler's own stack, so grow() below changes the slot directly without
            // calling onContentsChanged. The setChanged() further down covers that.
            ItemStack outSlot = be.inventory.getStackInSlot(OUTPUT_SLOT);
            int maxStack = be.resultTemplate.getMaxStackSize();
            int total = be.pendingResultTotal;

            // Step 1: Fill existing stack if same item
            if (!outSlot.isEmpty() && ItemStack.isSameItemSameComponents(outSlot, be.resultTemplate)) {
                int canAdd = maxStack - outSlot.getCount();
                int toAdd = Math.min(total, canAdd);
                outSlot.grow(toAdd);
                total -= toAdd;
            }

            // Step 2: New stack if empty or same item
            if (total > 0 && (outSlot.isEmpty() || ItemStack.isSameItemSameComponents(outSlot, be.resultTemplate))) {
                int put = Math.min(total, maxStack - outSlot.getCount());
                if (outSlot.isEmpty()) {
                    ItemStack newStack = be.resultTemplate.copy();
                    newStack.setCount(put);
                    be.inventory.setStackInSlot(OUTPUT_SLOT, newStack);
                } else {
                    outSlot.grow(put);
                }
                total -= put;
            }

            // Step 3: Drop remaining items to the ground
            while (total > 0) {
                int dropCount = Math.min(total, maxStack);
                ItemStack dropStack = be.resultTemplate.copy();
                dropStack.setCount(dropCount);
                double x = be.worldPosition.getX() + 0.5;
                double y = be.worldPosition.getY() + 0.5;
                double z = be.worldPosition.getZ() + 0.5;
                ItemEntity entity = new ItemEntity(be.level, x, y, z, dropStack);
                entity.setDefaultPickUpDelay();
                be.level.addFreshEntity(entity);
                total -= dropCount;
            }

            // Cleared before the chained start, which sets it again if another run begins.
            be.pendingResultTotal = 0;

            // Try to continue processing with the remaining input
            if (!be.startProcessing()) {
                be.processingDone = true;
                be.renderInputItems = new ArrayList<>();
            }
            be.setChanged();

            if (be.level != null) {
                be.level.playSound(null, be.worldPosition, SoundEvents.UI_STONECUTTER_TAKE_RESULT,
                    SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Render items are stored with a count of 1 whatever their current count.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        tag.put("Inventory", inventory.serializeNBT(reg));
        tag.putBoolean("Sealed", sealed);
        tag.putBoolean("Working", working);
        tag.putInt("ProcessTick", processTick);
        tag.putInt("TotalProcessTime", totalProcessTime);
        tag.putInt("PendingResultTotal", pendingResultTotal);
        tag.putBoolean("ProcessingDone", processingDone);
        if (!resultTemplate.isEmpty()) {
            tag.put("ResultTemplate", resultTemplate.saveOptional(reg));
        }
        ListTag renderList = new ListTag();
        for (ItemStack s : renderInputItems) {
            ItemStack copy = s.copy();
            copy.setCount(1);
            renderList.add(copy.saveOptional(reg));
        }
        tag.put("RenderItems", renderList);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.loadAdditional(tag, reg);
        inventory.deserializeNBT(reg, tag.getCompound("Inventory"));
        sealed = tag.getBoolean("Sealed");
        working = tag.getBoolean("Working");
        processTick = tag.getInt("ProcessTick");
        // Missing keys read as 0 or false, so an old or partial tag still loads. A duration of 0
        // is replaced with the default so the timer has a positive limit.
        totalProcessTime = tag.getInt("TotalProcessTime");
        if (totalProcessTime <= 0) totalProcessTime = DEFAULT_PROCESS_TIME;
        pendingResultTotal = tag.getInt("PendingResultTotal");
        processingDone = tag.getBoolean("ProcessingDone");
        if (tag.contains("ResultTemplate")) {
            resultTemplate = ItemStack.parseOptional(reg, tag.getCompound("ResultTemplate"));
        } else {
            resultTemplate = ItemStack.EMPTY;
        }
        renderInputItems = new ArrayList<>();
        // 10 is the NBT type id for compound tags, so only compound entries are read.
        ListTag renderList = tag.getList("RenderItems", 10);
        for (int i = 0; i < renderList.size(); i++) {
            renderInputItems.add(ItemStack.parseOptional(reg, renderList.getCompound(i)));
        }
    }

    /**
     * Sends the full saved state, inventory and progress included, to clients when they load the
     * chunk.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag t = new CompoundTag();
        saveAdditional(t, reg);
        return t;
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        try {
            return ClientboundBlockEntityDataPacket.create(this);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The client replaces its whole state with the server's tag.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider reg) {
        loadAdditional(pkt.getTag(), reg);
    }

    /**
     * After marking the block dirty, this asks the level to resend the block to clients (flag 3
     * also notifies neighbours). Any exception from that call is swallowed.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null) {
            try {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            } catch (Exception e) {
                // update failures are ignored
            }
        }
    }
}
