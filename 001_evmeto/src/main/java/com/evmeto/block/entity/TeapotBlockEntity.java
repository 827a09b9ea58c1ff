package com.evmeto.block.entity;

import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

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

import org.jetbrains.annotations.Nullable;

/**
 * Block entity for a teapot that cooks in a sealed cycle: the input slots feed "teapot" or
 * appliance-less cooking recipes, and results queue in pendingResultTotal until the timer ends.
 * All recipe work runs server-side only, and each state change is pushed to clients through
 * setChanged.
 */
public class TeapotBlockEntity extends BlockEntity {

    // Slots 0-3: 4 input (left→right); slot 4: single output (stacked result)
    public static final int INPUT_SLOT_0 = 0;
    public static final int INPUT_SLOT_1 = 1;
    public static final int INPUT_SLOT_2 = 2;
    public static final int INPUT_SLOT_3 = 3;
    public static final int OUTPUT_SLOT = 4;
    public static final int TOTAL_SLOTS = 5;

    public static final int DEFAULT_PROCESS_TIME = 400;

    private static final ResourceLocation COVER_ID =
            ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "teapotcover");

    /**
     * Every slot change calls setChanged, which also sends a block update, so each insert or
     * extract reaches the client at once.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public int getSlotLimit(int slot) {
            // A fixed limit of 64 per slot. Items whose own max stack size is lower are still
            // capped by ItemStack rules on insert.
            return 64;
        }
    };

    private boolean sealed = false;
    private boolean working = false;
    private int processTick = 0;
    private int totalProcessTime = DEFAULT_PROCESS_TIME;

    // Items currently rendered on the sealed teapot (1x each, from the active recipe)
    private List<ItemStack> renderInputItems = new ArrayList<>();
    // The result item being produced, and how many total will be produced
    private ItemStack resultTemplate = ItemStack.EMPTY;
    /**
     * Counts result items not yet placed in the output slot. It can go above one stack, and
     * collectOutput hands them out in chunks of maxStackSize.
     */
    private int pendingResultTotal = 0;

    // True when the last cooking cycle finished with no new recipe to start — output items ready to collect
    private boolean processingDone = false;

    public TeapotBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TEAPOT.get(), pos, state);
    }

    public ItemStackHandler getInventory() { return inventory; }
    public boolean isSealed() { return sealed; }
    public boolean isWorking() { return working; }
    public int getProcessTick() { return processTick; }
    public int getTotalProcessTime() { return totalProcessTime; }
    public List<ItemStack> getRenderInputItems() { return renderInputItems; }
    public boolean isProcessingDone() { return processingDone; }

    /** Returns true if any of the 4 input slots contain an item. */
    public boolean hasAnyInput() {
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) return true;
        }
        return false;
    }

    /** Returns true if the output slot (or the pending queue) has something to collect. */
    public boolean hasOutput() {
        // Pending output counts as output; TeapotBlock collects it only once the cycle is over.
        return !inventory.getStackInSlot(OUTPUT_SLOT).isEmpty() || pendingResultTotal > 0;
    }

    // ── Input management ──────────────────────────────────────────────────────

    /** Get the ItemStack in input slot 0-3, or EMPTY. */
    public ItemStack getInputStack(int index) {
        if (index >= INPUT_SLOT_0 && index <= INPUT_SLOT_3) return inventory.getStackInSlot(index);
        return ItemStack.EMPTY;
    }

    public ItemStack getOutputItem() { return inventory.getStackInSlot(OUTPUT_SLOT); }

    /**
     * Add a stack to the next available input slot (left→right).
     * If all 4 slots are full and none is same-item-stackable, returns the unchanged stack.
     */
    public ItemStack addItemToNextSlot(ItemStack stack) {
        // Try first empty slot
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            if (inventory.getStackInSlot(i).isEmpty()) {
                // Empty slots are filled left to right first, so the first empty slot takes the
                // whole stack even if a later slot holds the same item. Whatever the insert
                // rejects is returned as the remainder.
                return inventory.insertItem(i, stack, false);
            }
        }
        // All occupied — try stacking with an existing same-item slot
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack existing = inventory.getStackInSlot(i);
            // Checks both item and components, so stacks with different data never merge here.
            if (!existing.isEmpty()
                    && ItemStack.isSameItemSameComponents(existing, stack)
                    && existing.getCount() < existing.getMaxStackSize()) {
                return inventory.insertItem(i, stack, false);
            }
        }
        return stack; // totally full
    }

    /** Remove last non-empty input slot (right→left). Returns EMPTY if nothing to remove. */
    public ItemStack removeLastInput() {
        for (int i = INPUT_SLOT_3; i >= INPUT_SLOT_0; i--) {
            if (!inventory.getStackInSlot(i).isEmpty()) {
                // Uses 64, the slot limit, so the whole slot is taken in one call.
                return inventory.extractItem(i, 64, false);
            }
        }
        return ItemStack.EMPTY;
    }

    // ── Crafting logic ────────────────────────────────────────────────────────

    /** Simulate recipe matching using current input slot contents. */
    public boolean checkRecipe() {
        // Only a ServerLevel can reach the recipe manager, so on the client this always reports no
        // match.
        if (level == null || level.isClientSide) return false;
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (!s.isEmpty()) inputs.add(s.copy());
        }
        if (inputs.isEmpty()) return false;

        CookingRecipeInput recipeInput = new CookingRecipeInput(inputs);
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe recipe = holder.value();
            String app = recipe.getAppliance();
            // An empty appliance means the recipe works on any appliance. Any other value must be
            // exactly "teapot".
            if (!app.isEmpty() && !app.equals("teapot")) continue;
            if (recipe.matches(recipeInput, level)) return true;
        }
        return false;
    }

    /** Seal the teapot and start the first recipe cycle. If no recipe matches, stays unsealed. */
    public void seal() {
        sealed = true;
        // sealed is set first and then rolled back on failure, so it stays true only while a
        // recipe has actually started.
        if (!startProcessing()) {
            sealed = false; // no matching recipe, don't seal
        }
    }

    /**
     * Find the first matching recipe, consume the recipe quantities from the input slots,
     * set up renderInputItems and resultTemplate, and start the working timer.
     * Returns true if a recipe was found and processing began.
     */
    private boolean startProcessing() {
        if (level == null || level.isClientSide) return false;
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            // Copies are passed in, so recipe matching cannot change the real slot contents.
            if (!s.isEmpty()) inputs.add(s.copy());
        }
        if (inputs.isEmpty()) return false;

        CookingRecipeInput recipeInput = new CookingRecipeInput(inputs);
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());

        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe recipe = holder.value();
            String app = recipe.getAppliance();
            if (!app.isEmpty() && !app.equals("teapot")) continue;
            if (!recipe.matches(recipeInput, level)) continue;

            // Build render items (one of each input stack, for display on cover)
            List<ItemStack> renderList = new ArrayList<>();
            for (ItemStack inp : inputs) {
                ItemStack copy = inp.copy();
                // Keeps one of each matched input for display only. It does not reflect the amount
                // consumed.
                copy.setCount(1);
                renderList.add(copy);
            }
            renderInputItems = renderList;
            resultTemplate = recipe.getResult().copy();
            pendingResultTotal = resultTemplate.getCount();
            // A cooking time of zero or less falls back to DEFAULT_PROCESS_TIME (400 ticks, 20 s
            // at 20 tps).
            totalProcessTime = recipe.getCookingTime() > 0 ? recipe.getCookingTime() : DEFAULT_PROCESS_TIME;
            working = true;
            processTick = 0;
            processingDone = false;

            // Consume exactly the recipe quantities from the slots, each ingredient in the order
            // that pairs it with its own input
            List<Ingredient> ordered = new ArrayList<>(recipe.getIngredients());
            CookingRecipe.orderIngredients(inputs, ordered, 0);
            for (int ingIdx = 0; ingIdx < ordered.size(); ingIdx++) {
                Ingredient ing = ordered.get(ingIdx);
                // The cost is the largest count among the ingredient's listed stacks, with a
                // minimum of 1. For example, listed counts 2 and 3 give a cost of 3.
                int recipeCost = 1;
                for (ItemStack testStack : ing.getItems()) {
                    recipeCost = Math.max(recipeCost, testStack.getCount());
                }
                int toExtract = recipeCost;
                // The cost can be split across several matching slots. For example, a cost of 3
                // with slots holding 2 and 2 takes 2 from the first slot and 1 from the second.
                for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3 && toExtract > 0; i++) {
                    ItemStack slotStack = inventory.getStackInSlot(i);
                    if (ing.test(slotStack)) {
                        int extracted = Math.min(toExtract, slotStack.getCount());
                        inventory.extractItem(i, extracted, false);
                        toExtract -= extracted;
                    }
                }
            }

            setChanged();
            level.playSound(null, worldPosition, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.5f, 1.0f);
            return true;
        }
        return false;
    }

    /** Unseal the teapot: reset all state, return all items and the cover to the player. */
    public void unseal(Player player) {
        sealed = false;
        working = false;
        processTick = 0;
        renderInputItems = new ArrayList<>();
        pendingResultTotal = 0;
        processingDone = false;
        resultTemplate = ItemStack.EMPTY;

        // Return all input items
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            // Items are extracted from the block even in creative mode, but they are only handed
            // back to players not in creative mode, so creative players lose them.
            ItemStack stack = inventory.extractItem(i, 64, false);
            if (!stack.isEmpty() && !player.isCreative() && !player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }
        // Return output
        ItemStack outputStack = inventory.extractItem(OUTPUT_SLOT, 64, false);
        if (!outputStack.isEmpty() && !player.isCreative() && !player.getInventory().add(outputStack)) {
            player.drop(outputStack, false);
        }
        // Return cover
        ItemStack cover = getCoverDrop();
        // A cover item is given back on every unseal, whether or not the teapot was sealed.
        if (!player.isCreative() && !player.getInventory().add(cover)) {
            player.drop(cover, false);
        }
        setChanged();
    }

    /**
     * Collect the next output item (up to maxStackSize).
     * If there's more pending output: returns a fresh stack with up to maxStackSize items.
     * Otherwise: extracts and returns the contents of the output slot.
     * Returns EMPTY when fully collected.
     */
    public ItemStack collectOutput() {
        if (pendingResultTotal > 0) {
            // Example: 100 pending with a max stack of 64 gives 64 now and 36 on the next call.
            int give = Math.min(pendingResultTotal, resultTemplate.getMaxStackSize());
            ItemStack result = resultTemplate.copy();
            result.setCount(give);
            pendingResultTotal -= give;
            setChanged();
            return result;
        }
        // Only once the queue is empty does the output slot itself get emptied.
        return inventory.extractItem(OUTPUT_SLOT, 64, false);
    }

    /** Returns a single teapot cover item. */
    public ItemStack getCoverDrop() {
        ItemStack cover = new ItemStack(BuiltInRegistries.ITEM.get(COVER_ID));
        cover.setCount(1);
        return cover;
    }

    // ── Server tick: progress active processing ───────────────────────────────

    public static void serverTick(TeapotBlockEntity be) {
        if (!be.working) return;
        be.processTick++;
        // A cycle completes after exactly totalProcessTime calls while working.
        if (be.processTick >= be.totalProcessTime) {
            be.working = false;
            be.processTick = 0;

            // Push all pending result items into the output slot (stacked), overflow drops
            ItemStack outSlot = be.inventory.getStackInSlot(OUTPUT_SLOT);
            int maxStack = be.resultTemplate.getMaxStackSize();
            int total    = be.pendingResultTotal;

            // Stack onto existing output slot item if it's the same result
            if (!outSlot.isEmpty() && ItemStack.isSameItemSameComponents(outSlot, be.resultTemplate)) {
                int canAdd = maxStack - outSlot.getCount();
                int toAdd  = Math.min(total, canAdd);
                // Grows the stack returned by getStackInSlot in place, which skips
                // onContentsChanged. The setChanged call further below covers the sync.
                outSlot.grow(toAdd);
                total -= toAdd;
            }

            // Fill the output slot with a fresh stack if still empty and items remain
            if (total > 0 && outSlot.isEmpty()) {
                int put = Math.min(total, maxStack);
                ItemStack newStack = be.resultTemplate.copy();
                newStack.setCount(put);
                be.inventory.setStackInSlot(OUTPUT_SLOT, newStack);
                total -= put;
            }

            // Drop overflow as ItemEntities at the block position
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
            be.pendingResultTotal = 0;

            // Try to start the next recipe with the remaining items (cover stays sealed)
            if (!be.startProcessing()) {
                // No more recipes — clear the cover display and mark as done; leftover inputs stay in their slots
                be.processingDone = true;
                be.renderInputItems = new ArrayList<>();
            }

            be.setChanged();
            if (be.level != null) {
                be.level.playSound(null, be.worldPosition,
                        SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
        }
    }

    // ── NBT Serialization ─────────────────────────────────────────────────────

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
        if (!resultTemplate.isEmpty()) tag.put("ResultTemplate", resultTemplate.saveOptional(reg));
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
        totalProcessTime = tag.getInt("TotalProcessTime");
        // Older or missing data would read as 0, which would make every tick finish the cycle at
        // once.
        if (totalProcessTime <= 0) totalProcessTime = DEFAULT_PROCESS_TIME;
        pendingResultTotal = tag.getInt("PendingResultTotal");
        processingDone = tag.getBoolean("ProcessingDone");
        if (tag.contains("ResultTemplate")) {
            resultTemplate = ItemStack.parseOptional(reg, tag.getCompound("ResultTemplate"));
        } else {
            resultTemplate = ItemStack.EMPTY;
        }
        renderInputItems = new ArrayList<>();
        // Tag type 10 is a compound, so entries of any other type are skipped.
        ListTag renderList = tag.getList("RenderItems", 10);
        for (int i = 0; i < renderList.size(); i++) {
            renderInputItems.add(ItemStack.parseOptional(reg, renderList.getCompound(i)));
        }
    }

    // ── Client Sync ───────────────────────────────────────────────────────────

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag t = new CompoundTag();
        // The client gets the full saved state, including the queue and the render list.
        saveAdditional(t, reg);
        return t;
    }

    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Returning null means no packet is sent for this update.
        try { return ClientboundBlockEntityDataPacket.create(this); } catch (Exception e) { return null; }
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider reg) {
        // Loading the whole tag replaces client state, including the inventory.
        loadAdditional(pkt.getTag(), reg);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null) {
            // Flag 3 both notifies neighbours and sends the update to clients.
            try { level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3); } catch (Exception ignored) {}
        }
    }
}
