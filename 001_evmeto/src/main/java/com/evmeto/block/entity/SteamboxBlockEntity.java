/*
 * Runs one steam cooking appliance block. It has four input slots, one output slot and a timed
 * batch process. addItems lets an item in only while the inputs total fewer than four items and
 * the inputs plus that item still match a cooking recipe whose appliance is blank or "steambox".
 * startProcessing picks a matching recipe, works out how many batches the inputs allow, removes
 * those ingredients and records the results as pending. serverTick counts the timer down, moves
 * pending results into the output slot (dropping any surplus), and finishes working boxes stacked
 * above a bottom box. State reaches clients through update tags and packets, and reaches an item
 * form through saveToItemStack and loadFromItemStack.
 */
package com.evmeto.block.entity;

import com.evmeto.block.SteamboxBlock;
import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;
import com.evmeto.registration.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class SteamboxBlockEntity extends BlockEntity {
    public static final int INPUT_SLOT_0 = 0;
    public static final int INPUT_SLOT_3 = 3;
    public static final int OUTPUT_SLOT = 4;
    public static final int TOTAL_SLOTS = 5;
    public static final int DEFAULT_PROCESS_TIME = 200;

    /**
     * Each of the five slots holds up to 64 items, and every change marks the block entity dirty
     * so that it is saved.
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

    private boolean working = false;
    private int processTick = 0;
    private int totalProcessTime = DEFAULT_PROCESS_TIME;
    /**
     * Holds up to five single-count copies of the inputs, kept only for display while a batch
     * runs.
     */
    private List<ItemStack> renderInputItems = new ArrayList<>();
    /**
     * Together with pendingResultTotal, this records results that have been earned but not yet
     * placed. The total counts items, not stacks.
     */
    private ItemStack resultTemplate = ItemStack.EMPTY;
    private int pendingResultTotal = 0;

    public SteamboxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STEAMBOX.get(), pos, state);
    }

    public ItemStackHandler getInventory() { return inventory; }
    public boolean isWorking() { return working; }
    public int getProcessTick() { return processTick; }
    public int getTotalProcessTime() { return totalProcessTime; }
    public List<ItemStack> getRenderInputItems() { return renderInputItems; }
    /**
     * startProcessing overwrites this from the recipe each time a batch starts.
     */
    public void setTotalProcessTime(int time) { this.totalProcessTime = time; setChanged(); }

    public boolean hasAnyInput() {
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) return true;
        }
        return false;
    }

    /**
     * Also true while results are still pending, so a box that is mid-process counts as holding
     * output.
     */
    public boolean hasOutput() {
        return !inventory.getStackInSlot(OUTPUT_SLOT).isEmpty() || pendingResultTotal > 0;
    }

    /**
     * Returns copies, so changing the list or its stacks leaves the inventory untouched.
     */
    public List<ItemStack> getInputItems() {
        List<ItemStack> items = new ArrayList<>();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (!s.isEmpty()) items.add(s.copy());
        }
        return items;
    }

    public List<ItemStack> getAllItems() {
        List<ItemStack> all = new ArrayList<>();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (!s.isEmpty()) all.add(s.copy());
        }
        ItemStack out = inventory.getStackInSlot(OUTPUT_SLOT);
        if (!out.isEmpty()) all.add(out.copy());
        return all;
    }

    /**
     * Places the pending results in three steps: top up a matching output stack, then fill an
     * empty output slot, then drop the rest as item entities at the block centre. For example,
     * with a max stack of 64, 60 matching items in the slot and 10 pending, 4 go into the slot and
     * 6 are dropped. If the slot holds a different item, all 10 are dropped.
     */
    public void flushPendingResults() {
        if (pendingResultTotal <= 0 || resultTemplate.isEmpty()) return;

        ItemStack outSlot = inventory.getStackInSlot(OUTPUT_SLOT);
        int maxStack = resultTemplate.getMaxStackSize();
        int total = pendingResultTotal;

        if (!outSlot.isEmpty() && ItemStack.isSameItemSameComponents(outSlot, resultTemplate)) {
            int canAdd = maxStack - outSlot.getCount();
            int toAdd = Math.min(total, canAdd);
            outSlot.grow(toAdd);
            total -= toAdd;
        }

        // This step handles the empty-slot case. After the top-up above, a matching slot is
        // already full or the total is already zero, so it adds nothing more.
        if (total > 0 && (outSlot.isEmpty() || ItemStack.isSameItemSameComponents(outSlot, resultTemplate))) {
            int put = Math.min(total, maxStack - outSlot.getCount());
            if (outSlot.isEmpty()) {
                ItemStack newStack = resultTemplate.copy();
                newStack.setCount(put);
                inventory.setStackInSlot(OUTPUT_SLOT, newStack);
            } else {
                outSlot.grow(put);
            }
            total -= put;
        }

        // Each dropped entity carries at most one full stack.
        while (total > 0) {
            int dropCount = Math.min(total, maxStack);
            ItemStack dropStack = resultTemplate.copy();
            dropStack.setCount(dropCount);
            if (level != null) {
                ItemEntity entity = new ItemEntity(level,
                        worldPosition.getX() + 0.5,
                        worldPosition.getY() + 0.5,
                        worldPosition.getZ() + 0.5,
                        dropStack);
                entity.setDefaultPickUpDelay();
                level.addFreshEntity(entity);
            }
            total -= dropCount;
        }

        // Clearing both fields makes a second call return at once.
        pendingResultTotal = 0;
        resultTemplate = ItemStack.EMPTY;
        setChanged();
    }

    /**
     * On the client this always answers true, and the server applies the real limits. The limit
     * counts items across all four input slots, so four single items fill the box even with slots
     * to spare.
     */
    public boolean canAcceptItem(ItemStack held) {
        if (level == null || level.isClientSide) return true;
        int totalCount = 0;
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            totalCount += inventory.getStackInSlot(i).getCount();
        }
        if (totalCount >= 4) return false;
        return isValidSteamIngredient(held);
    }

    private boolean isValidSteamIngredient(ItemStack held) {
        if (level == null || level.isClientSide) return true;

        // Builds a trial input from the current contents plus the held stack as it is, then asks
        // whether any steambox-usable recipe would still match.
        List<ItemStack> testItems = new ArrayList<>();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (!s.isEmpty()) testItems.add(s.copy());
        }
        testItems.add(held.copy());

        CookingRecipeInput input = new CookingRecipeInput(testItems);

        return ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get())
                .stream()
                .filter(h -> {
                    String app = h.value().getAppliance();
                    // A blank appliance means the recipe works in any appliance, this one
                    // included.
                    return app.isEmpty() || app.equals("steambox");
                })
                .anyMatch(h -> h.value().matches(input, level));
    }

    /**
     * Returns how many items moved and shrinks the held stack by that amount. For example, with 3
     * items already inside and 10 held, space is 1, so one item goes in, the held stack drops to 9
     * and the method returns 1. Clients are only re-synced when something actually moved.
     */
    public int addItems(ItemStack held) {
        if (level == null) return 0;
        int totalCount = 0;
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            totalCount += inventory.getStackInSlot(i).getCount();
        }
        int space = 4 - totalCount;
        if (space <= 0) return 0;

        if (!isValidSteamIngredient(held)) return 0;

        int toAdd = Math.min(held.getCount(), space);
        ItemStack toInsert = held.copy();
        toInsert.setCount(toAdd);
        ItemStack remainder = addItemToNextSlot(toInsert);
        int added = toAdd - remainder.getCount();
        if (added > 0) {
            held.shrink(added);
            syncToClient();
        }
        return added;
    }

    /**
     * Tries a single slot. It prefers the first slot with the same item and components that is not
     * full, and otherwise takes the first empty slot. It returns the part that did not fit, or the
     * whole stack when no slot qualifies.
     */
    private ItemStack addItemToNextSlot(ItemStack stack) {
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack existing = inventory.getStackInSlot(i);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                if (existing.getCount() < existing.getMaxStackSize()) {
                    return inventory.insertItem(i, stack, false);
                }
            }
        }
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            if (inventory.getStackInSlot(i).isEmpty()) {
                return inventory.insertItem(i, stack, false);
            }
        }
        return stack;
    }

    /**
     * The flag is not stored; the call only resends the block data to clients.
     */
    public void setPacked(boolean packed) {
        syncToClient();
    }

    /**
     * Server only. Recipes are tried in the order the recipe manager lists them, and the first one
     * that matches and yields at least one batch starts. Returns true when a batch began.
     */
    public boolean startProcessing() {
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
            if (!app.isEmpty() && !app.equals("steambox")) continue;

            if (!recipe.matches(recipeInput, level)) continue;

            // In the order that pairs each ingredient with its own input.
            List<Ingredient> ingredients = new ArrayList<>(recipe.getIngredients());
            CookingRecipe.orderIngredients(inputs, ingredients, 0);

            // The batch count is the minimum, over all ingredients, of the matching items
            // available divided by the amount one batch needs, then lowered until the extraction
            // below can take every ingredient's share.
            int batches = Integer.MAX_VALUE;
            List<ItemStack> matchedItems = new ArrayList<>();
            List<Integer> matchedCosts = new ArrayList<>();

            for (Ingredient ing : ingredients) {
                int ingCost = Integer.MAX_VALUE;
                ItemStack bestMatch = ItemStack.EMPTY;

                // The count of accepted items is the same for every option. Each option divides it
                // by its own count, and the smallest positive quotient wins, which picks the
                // largest per-batch amount that fits at least once. For example, with options of
                // count 1 and 2 and 3 accepted items, the quotients are 3 and 1, so the 2-count
                // option is chosen and ingCost is 1.
                for (ItemStack option : ing.getItems()) {
                    int totalCount = 0;
                    for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
                        ItemStack slotStack = inventory.getStackInSlot(i);
                        if (ing.test(slotStack)) {
                            totalCount += slotStack.getCount();
                        }
                    }
                    if (totalCount > 0) {
                        int optionCost = totalCount / option.getCount();
                        if (optionCost > 0 && optionCost < ingCost) {
                            ingCost = optionCost;
                            bestMatch = option;
                        }
                    }
                }

                // When an ingredient finds nothing usable, this recipe gets zero batches and the
                // outer loop moves on to the next recipe.
                if (ingCost == Integer.MAX_VALUE || bestMatch.isEmpty()) {
                    batches = 0;
                    break;
                }
                batches = Math.min(batches, ingCost);
                matchedItems.add(bestMatch);
                // Stores the per-batch amount, not the batch quotient. Both canExtract and the
                // extraction below multiply it by batches.
                matchedCosts.add(bestMatch.getCount());
            }
            // Ingredients that accept the same slots both count them, but each item is taken once.
            while (batches > 0 && !canExtract(ingredients, matchedCosts, batches)) batches--;

            if (batches > 0) {
                List<ItemStack> renderList = new ArrayList<>();
                // Display copies cycle through the input stacks. For example, two input stacks and
                // 3 batches give A, B, A. Five or more batches give five copies.
                int renderCount = Math.min(batches, 5);
                for (int r = 0; r < renderCount; r++) {
                    ItemStack single = inputs.get(r % inputs.size()).copy();
                    single.setCount(1);
                    renderList.add(single);
                }
                renderInputItems = renderList;
                resultTemplate = recipe.getResult().copy();
                // For example, a recipe result of 2 items with 3 batches leaves 6 items pending.
                pendingResultTotal = resultTemplate.getCount() * batches;
                // A cooking time of zero or less falls back to the default of 200 ticks.
                totalProcessTime = recipe.getCookingTime() > 0 ? recipe.getCookingTime() : DEFAULT_PROCESS_TIME;
                working = true;
                processTick = 0;

                // Walks the slots in the same order as canExtract. The dry run has already passed
                // for this batch count, so every toExtract reaches zero here.
                for (int ingIdx = 0; ingIdx < ingredients.size(); ingIdx++) {
                    Ingredient ing = ingredients.get(ingIdx);
                    int costPerBatch = matchedCosts.get(ingIdx);
                    int toExtract = costPerBatch * batches;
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
                // A null player makes the sound audible to everyone nearby, including whoever
                // triggered the batch.
                level.playSound(null, worldPosition, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 0.8F);
                return true;
            }
        }

        return false;
    }

    /**
     * Dry run of the extraction in startProcessing on copied slot counts: true when every
     * ingredient can take its per-batch cost times batches.
     */
    private boolean canExtract(List<Ingredient> ingredients, List<Integer> costs, int batches) {
        // Works on copies of the slot counts, so the real inventory is never touched. A slot
        // already used up by an earlier ingredient gives zero here, just as it does in the real
        // pass.
        int[] left = new int[4];
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) left[i] = inventory.getStackInSlot(i).getCount();
        for (int ingIdx = 0; ingIdx < ingredients.size(); ingIdx++) {
            int toExtract = costs.get(ingIdx) * batches;
            for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3 && toExtract > 0; i++) {
                if (ingredients.get(ingIdx).test(inventory.getStackInSlot(i))) {
                    int extracted = Math.min(toExtract, left[i]);
                    left[i] -= extracted;
                    toExtract -= extracted;
                }
            }
            if (toExtract > 0) return false;
        }
        return true;
    }

    /**
     * Pending results come first, at most one full stack per call, even while a batch is still
     * running. Only when nothing is pending does it take up to 64 from the output slot. For
     * example, 70 pending items of a 64-stack item come out as 64, then 6.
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

    /**
     * Empties all five slots and drops the process state. Clients are not re-synced here.
     */
    public void clearItems() {
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }
        resetWorking();
    }

    /**
     * Leaves totalProcessTime as it is and does not mark the entity dirty.
     */
    public void resetWorking() {
        working = false;
        processTick = 0;
        renderInputItems = new ArrayList<>();
        pendingResultTotal = 0;
        resultTemplate = ItemStack.EMPTY;
    }

    /**
     * Needs a level, because stacks are saved through its registry access. Empty input slots are
     * skipped, so the saved list is compacted. The working flag and the timer are not written.
     */
    public void saveToItemStack(ItemStack stack) {
        CompoundTag root = new CompoundTag();
        CompoundTag steambox = new CompoundTag();

        ListTag inputList = new ListTag();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (!s.isEmpty()) inputList.add(s.save(level.registryAccess()));
        }
        steambox.put("Input", inputList);

        ListTag outputList = new ListTag();
        ItemStack out = inventory.getStackInSlot(OUTPUT_SLOT);
        if (!out.isEmpty()) outputList.add(out.save(level.registryAccess()));
        steambox.put("Output", outputList);

        steambox.putInt("PendingResultTotal", pendingResultTotal);
        if (!resultTemplate.isEmpty()) {
            steambox.put("ResultTemplate", resultTemplate.saveOptional(level.registryAccess()));
        }

        root.put("SteamboxData", steambox);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
    }

    /**
     * Clears every slot first, then refills inputs in list order from slot 0 (at most four) and
     * the output from the list's first entry. Any exception stops loading silently, keeping
     * whatever was restored so far, and the client sync runs regardless.
     */
    public void loadFromItemStack(ItemStack stack) {
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }
        try {
            CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
            if (custom != null) {
                CompoundTag root = custom.copyTag();
                if (root.contains("SteamboxData")) {
                    CompoundTag data = root.getCompound("SteamboxData");

                    // 10 is the NBT tag type for compound entries.
                    ListTag inputList = data.getList("Input", 10);
                    for (int i = 0; i < inputList.size() && i < 4; i++) {
                        inventory.setStackInSlot(INPUT_SLOT_0 + i,
                                ItemStack.parse(level.registryAccess(), inputList.getCompound(i)).orElse(ItemStack.EMPTY));
                    }

                    ListTag outputList = data.getList("Output", 10);
                    if (!outputList.isEmpty()) {
                        inventory.setStackInSlot(OUTPUT_SLOT,
                                ItemStack.parse(level.registryAccess(), outputList.getCompound(0)).orElse(ItemStack.EMPTY));
                    }

                    pendingResultTotal = data.getInt("PendingResultTotal");
                    if (data.contains("ResultTemplate")) {
                        resultTemplate = ItemStack.parseOptional(level.registryAccess(), data.getCompound("ResultTemplate"));
                    } else {
                        resultTemplate = ItemStack.EMPTY;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        syncToClient();
    }

    /**
     * Called once per server tick. Because processTick starts at 0, a 200-tick recipe finishes on
     * the 200th call after startProcessing.
     */
    public static void serverTick(SteamboxBlockEntity be) {
        if (!be.working) return;
        be.processTick++;
        if (be.processTick >= be.totalProcessTime) {
            be.working = false;
            be.processTick = 0;

            // Flag 3 makes the level send a block update and notify clients, so the block's
            // WORKING property is cleared visibly.
            if (be.level != null && !be.level.isClientSide) {
                be.level.setBlock(be.worldPosition,
                        be.getBlockState().setValue(SteamboxBlock.WORKING, false), 3);
            }

            be.flushPendingResults();
            be.renderInputItems = new ArrayList<>();
            be.setChanged();

            // 成品出现时，通知该方块的所有上方木盒也更新状态
            if (be.getBlockState().getValue(SteamboxBlock.BOTTOM)) {
                BlockPos check = be.worldPosition.above();
                // Walks upward until the first block that is not a steambox. Each working box on
                // the way finishes at once, whatever its own timer shows, and has its WORKING
                // property cleared.
                while (be.level.getBlockState(check).is(ModBlocks.STEAMBOX.get())) {
                    if (be.level.getBlockEntity(check) instanceof SteamboxBlockEntity aboveBe) {
                        if (aboveBe.working) {
                            aboveBe.finishProcessing();
                            if (be.level != null && !be.level.isClientSide) {
                                be.level.setBlock(check,
                                        be.level.getBlockState(check).setValue(SteamboxBlock.WORKING, false), 3);
                            }
                        }
                    }
                    check = check.above();
                }
            }

            if (be.level != null) {
                be.level.playSound(null, be.worldPosition, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
    }

    /**
     * Reached only from serverTick for boxes above a bottom box. It places results the same way
     * flushPendingResults does, but needs a non-null level to spawn drops.
     */
    private void finishProcessing() {
        if (!working) return;
        working = false;
        processTick = 0;

        ItemStack outSlot = inventory.getStackInSlot(OUTPUT_SLOT);
        int maxStack = resultTemplate.getMaxStackSize();
        int total = pendingResultTotal;

        if (!outSlot.isEmpty() && ItemStack.isSameItemSameComponents(outSlot, resultTemplate)) {
            int canAdd = maxStack - outSlot.getCount();
            int toAdd = Math.min(total, canAdd);
            outSlot.grow(toAdd);
            total -= toAdd;
        }

        if (total > 0 && (outSlot.isEmpty() || ItemStack.isSameItemSameComponents(outSlot, resultTemplate))) {
            int put = Math.min(total, maxStack - outSlot.getCount());
            if (outSlot.isEmpty()) {
                ItemStack newStack = resultTemplate.copy();
                newStack.setCount(put);
                inventory.setStackInSlot(OUTPUT_SLOT, newStack);
            } else {
                outSlot.grow(put);
            }
            total -= put;
        }

        while (total > 0) {
            int dropCount = Math.min(total, maxStack);
            ItemStack dropStack = resultTemplate.copy();
            dropStack.setCount(dropCount);
            ItemEntity entity = new ItemEntity(level,
                    worldPosition.getX() + 0.5,
                    worldPosition.getY() + 0.5,
                    worldPosition.getZ() + 0.5,
                    dropStack);
            entity.setDefaultPickUpDelay();
            level.addFreshEntity(entity);
            total -= dropCount;
        }

        pendingResultTotal = 0;
        renderInputItems = new ArrayList<>();
        setChanged();
    }

    /**
     * Exposes the full saved state, the same tag that saveAdditional writes, for callers outside
     * the class.
     */
    public CompoundTag saveBEData(HolderLookup.Provider reg) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, reg);
        return tag;
    }

    /**
     * Marks the entity dirty but does not push the new state to clients.
     */
    public void loadBEData(CompoundTag tag, HolderLookup.Provider reg) {
        loadAdditional(tag, reg);
        setChanged();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        tag.put("Inventory", inventory.serializeNBT(reg));
        tag.putBoolean("Working", working);
        tag.putInt("ProcessTick", processTick);
        tag.putInt("TotalProcessTime", totalProcessTime);
        tag.putInt("PendingResultTotal", pendingResultTotal);
        if (!resultTemplate.isEmpty()) {
            tag.put("ResultTemplate", resultTemplate.saveOptional(reg));
        }

        // Display items are stored as single counts, matching how startProcessing builds them.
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
        working = tag.getBoolean("Working");
        processTick = tag.getInt("ProcessTick");
        totalProcessTime = tag.getInt("TotalProcessTime");
        // A missing or zero time would let the first tick finish the batch at once, so it is
        // restored to the default.
        if (totalProcessTime <= 0) totalProcessTime = DEFAULT_PROCESS_TIME;
        pendingResultTotal = tag.getInt("PendingResultTotal");
        if (tag.contains("ResultTemplate")) {
            resultTemplate = ItemStack.parseOptional(reg, tag.getCompound("ResultTemplate"));
        } else {
            resultTemplate = ItemStack.EMPTY;
        }

        // Rebuilt from scratch, so each load or client packet replaces the display list instead of
        // adding to it.
        renderInputItems = new ArrayList<>();
        ListTag renderList = tag.getList("RenderItems", 10);
        for (int i = 0; i < renderList.size(); i++) {
            renderInputItems.add(ItemStack.parseOptional(reg, renderList.getCompound(i)));
        }
    }

    /**
     * Sends the full saved state, inventory included, for the initial sync.
     */
    public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag t = new CompoundTag();
        saveAdditional(t, reg);
        return t;
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Any exception during creation returns null, and then no update packet is sent.
        try {
            return ClientboundBlockEntityDataPacket.create(this);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider reg) {
        // The client applies the packet's tag directly, replacing its inventory, timer and display
        // list.
        loadAdditional(pkt.getTag(), reg);
    }

    /**
     * Marks the entity dirty, then asks the level to resend the block to clients. Exceptions from
     * the resend are swallowed.
     */
    private void syncToClient() {
        setChanged();
        if (level != null) {
            try {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            } catch (Exception ignored) {
            }
        }
    }
}
