/*
 * Runs a squeezing machine with one input slot, one output slot and a timed process, with no menu.
 * startProcessing matches the input stack against cooking recipes for this appliance, takes whole
 * batches of input at once, and records the result item and the total owed. serverTick then counts
 * up to TOTAL_PROCESS_TIME and delivers that total into the output slot, dropping any overflow as
 * item entities. collectOutput hands out the owed total before the output slot. Every setChanged
 * also pushes a block update, and the update tag carries the full saved state, so clients see the
 * progress and render items.
 */
package com.evmeto.block.entity;

import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * 榨汁機方塊實體。
 * 物品放入輸入槽，執行時依配方消耗輸入、顯示渲染物品，完成後輸出結果。
 * 依輸入數量自動批次處理，最多渲染 5 個物品。
 */
public class SqueezingmachineBlockEntity extends BlockEntity {

    /**
     * serverTick ends a run once processTick reaches this count.
     */
    public static final int TOTAL_PROCESS_TIME = 80; // 4 秒

    /**
     * Slot 0 is the input and slot 1 the output; every content change goes through setChanged,
     * which also updates clients.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            SqueezingmachineBlockEntity.this.setChanged();
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }
    };

    private boolean working = false;
    private int processTick = 0;
    /**
     * Display copies of the input at count 1 each, at most 5, kept only while working and cleared
     * when the run completes.
     */
    private List<ItemStack> renderInputItems = new ArrayList<>();
    /**
     * Result items owed by the current run: set by startProcessing, drawn down by collectOutput,
     * and zeroed by serverTick after delivery.
     */
    private int pendingResultTotal = 0;
    /**
     * The result item and its components; pendingResultTotal counts copies of it.
     */
    private ItemStack resultTemplate = ItemStack.EMPTY;

    public SqueezingmachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SQUEEZINGMACHINE.get(), pos, state);
    }

    // ==================== Getters & Query ====================

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public boolean hasInput() {
        return !inventory.getStackInSlot(0).isEmpty();
    }

    public boolean hasOutput() {
        // Because it counts pendingResultTotal, this is true from startProcessing until delivery,
        // even while slot 1 is empty.
        return !inventory.getStackInSlot(1).isEmpty() || pendingResultTotal > 0;
    }

    /**
     * 榨汁機是否完全空閒（無輸入物品、無輸出物品、未在運作中）。
     */
    public boolean isEmpty() {
        return !hasInput() && !hasOutput() && !working;
    }

    public boolean isWorking() {
        return working;
    }

    public int getProcessTick() {
        return processTick;
    }

    public List<ItemStack> getRenderInputItems() {
        return renderInputItems;
    }

    public ItemStack getStoredResult() {
        return resultTemplate;
    }

    public ItemStack getInputItem() {
        return inventory.getStackInSlot(0);
    }

    public ItemStack getOutputItem() {
        return inventory.getStackInSlot(1);
    }

    /**
     * 判斷物品是否為榨汁機可用 cooking 配方的食材。
     */
    public boolean isRecipeItem(ItemStack stack) {
        // Recipe manager access needs the server, so on the client every stack is reported as not
        // usable.
        if (level == null || level.isClientSide || stack.isEmpty()) return false;
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> h : recipes) {
            var recipe = h.value();
            // Recipes with no appliance count for every machine; only recipes that name another
            // machine are skipped.
            if (!recipe.getAppliance().isEmpty() && !recipe.getAppliance().equals("squeezingmachine")) continue;
            for (var ing : recipe.getIngredients()) {
                if (ing.test(stack)) return true;
            }
        }
        return false;
    }

    // ==================== 輸入輸出 ====================

    public ItemStack addInput(ItemStack stack) {
        // Returns the part that did not fit into slot 0, or an empty stack when all of it went in.
        return inventory.insertItem(0, stack, false);
    }

    public ItemStack removeInput() {
        return inventory.extractItem(0, 64, false);
    }

    public ItemStack collectOutput() {
        // Owed results are handed out one stack at a time before the slot is used: with 100 owed
        // and a max stack of 64, calls return 64, then 36, then whatever is in slot 1.
        if (pendingResultTotal > 0) {
            int give = Math.min(pendingResultTotal, resultTemplate.getMaxStackSize());
            ItemStack result = resultTemplate.copy();
            result.setCount(give);
            pendingResultTotal -= give;
            setChanged();
            return result;
        }
        return inventory.extractItem(1, 64, false);
    }

    // ==================== 處理流程 ====================

    /**
     * 啟動處理。比對配方，計算倍率，消耗輸入，顯示渲染物品。
     */
    public boolean startProcessing() {
        // Starting is refused on the client, with an empty input slot, or while a run is already
        // going.
        if (level == null || level.isClientSide || !hasInput() || working) return false;

        ItemStack inputCopy = getInputItem().copy();
        int inputCount = inputCopy.getCount();

        // 以輸入物品比對配方
        CookingRecipeInput input = new CookingRecipeInput(List.of(inputCopy.copy()));
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());

        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe recipe = holder.value();
            if (!recipe.getAppliance().isEmpty() && !recipe.getAppliance().equals("squeezingmachine")) continue;
            // Only the first recipe that matches the single input stack is used.
            if (!recipe.matches(input, level)) continue;

            // 找出配方食材中與此輸入相同物品的項目，取其最大所需數量
            int recipeCost = 1;
            // recipeCost becomes the largest count on any ingredient option of the same item as
            // the input, never below 1; other ingredients do not add to it.
            for (var ing : recipe.getIngredients()) {
                for (var testStack : ing.getItems()) {
                    if (testStack.getItem() == inputCopy.getItem()) {
                        recipeCost = Math.max(recipeCost, testStack.getCount());
                        break;
                    }
                }
            }
            // Example: 10 apples at a cost of 3 give 3 batches, so 9 are taken and 1 stays; 2
            // apples give 0 batches and return false without trying later recipes.
            int batches = inputCount / recipeCost;
            if (batches <= 0) return false;

            // 建構渲染清單（最多 5 個）
            List<ItemStack> renderList = new ArrayList<>();
            ItemStack singleItem = inputCopy.copy();
            singleItem.setCount(1);
            // The display shows one item per batch, but never more than 5.
            int renderCount = Math.min(batches, 5);
            for (int r = 0; r < renderCount; r++) {
                renderList.add(singleItem.copy());
            }
            this.renderInputItems = renderList;
            this.resultTemplate = recipe.getResult().copy();
            // All batches are owed at once: a result count of 2 over 3 batches sets 6.
            this.pendingResultTotal = this.resultTemplate.getCount() * batches;
            this.working = true;
            this.processTick = 0;

            // 消耗批次所需的輸入
            inventory.extractItem(0, batches * recipeCost, false);
            setChanged();
            level.playSound(null, worldPosition, SoundEvents.GENERIC_DRINK,
                    SoundSource.BLOCKS, 1.0f, 1.0f);
            return true;
        }
        return false;
    }

    /**
     * Server tick：推進處理進度。
     */
    public static void serverTick(SqueezingmachineBlockEntity be) {
        // Nothing happens between runs.
        if (!be.working) return;

        be.processTick++;
        if (be.processTick >= TOTAL_PROCESS_TIME) {
            be.working = false;
            be.processTick = 0;
            be.renderInputItems = new ArrayList<>();

            // 將結果加入輸出槽（上限為最大堆疊數）
            ItemStack outSlot = be.inventory.getStackInSlot(1);
            // Delivery order: top up a same-item output stack to its max, then fill an empty slot,
            // then drop the rest. Example: 100 owed, with the slot holding 50 of the result and a
            // max of 64, adds 14; the slot is not empty, so nothing is placed, and stacks of 64
            // and 22 drop. A slot holding a different item makes everything drop.
            int maxStack = be.resultTemplate.getMaxStackSize();
            int total = be.pendingResultTotal;

            // 先加入現有輸出槽物品
            if (!outSlot.isEmpty() && ItemStack.isSameItem(outSlot, be.resultTemplate)) {
                int canAdd = maxStack - outSlot.getCount();
                int toAdd = Math.min(total, canAdd);
                // grow changes the stack in place without the handler's change callback; the
                // setChanged call below covers it.
                outSlot.grow(toAdd);
                total -= toAdd;
            }

            // 剩餘放入空輸出槽
            if (total > 0 && outSlot.isEmpty()) {
                int put = Math.min(total, maxStack);
                ItemStack newStack = be.resultTemplate.copy();
                newStack.setCount(put);
                be.inventory.setStackInSlot(1, newStack);
                total -= put;
            }

            // 超出部分生成掉落
            while (total > 0) {
                int dropCount = Math.min(total, maxStack);
                ItemStack dropStack = be.resultTemplate.copy();
                dropStack.setCount(dropCount);
                double x = be.worldPosition.getX() + 0.5;
                double y = be.worldPosition.getY() + 0.5;
                double z = be.worldPosition.getZ() + 0.5;
                ItemEntity entity = new ItemEntity(be.level, x, y, z, dropStack);
                // Drops appear at the centre of the block with the normal pickup delay.
                entity.setDefaultPickUpDelay();
                be.level.addFreshEntity(entity);
                total -= dropCount;
            }

            // Every owed result is now in the slot or dropped, so collectOutput falls back to slot
            // 1.
            be.pendingResultTotal = 0;
            be.setChanged();
            if (be.level != null) {
                be.level.playSound(null, be.worldPosition, SoundEvents.UI_STONECUTTER_TAKE_RESULT,
                        SoundSource.BLOCKS, 1.0f, 1.0f);
            }
        }
    }

    // ==================== NBT 序列化 ====================

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        tag.put("Inventory", inventory.serializeNBT(reg));
        tag.putBoolean("Working", working);
        tag.putInt("ProcessTick", processTick);
        tag.putInt("PendingResultTotal", pendingResultTotal);
        // An empty template is not written; loadAdditional restores EMPTY when the key is missing.
        if (!resultTemplate.isEmpty()) {
            tag.put("ResultTemplate", resultTemplate.saveOptional(reg));
        }
        ListTag renderList = new ListTag();
        for (ItemStack s : renderInputItems) {
            ItemStack copy = s.copy();
            // Render copies are saved at count 1, which matches how startProcessing builds them.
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
        pendingResultTotal = tag.getInt("PendingResultTotal");
        if (tag.contains("ResultTemplate")) {
            resultTemplate = ItemStack.parseOptional(reg, tag.getCompound("ResultTemplate"));
        } else {
            resultTemplate = ItemStack.EMPTY;
        }
        renderInputItems = new ArrayList<>();
        // 10 is the NBT id for compound tags, so only compound entries are read.
        ListTag renderList = tag.getList("RenderItems", 10);
        for (int i = 0; i < renderList.size(); i++) {
            renderInputItems.add(ItemStack.parseOptional(reg, renderList.getCompound(i)));
        }
    }

    // ==================== 網路同步 ====================

    public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag t = new CompoundTag();
        // The update tag is the full saved state, so the client receives the inventory, progress
        // and render items.
        saveAdditional(t, reg);
        return t;
    }

    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        try {
            // create builds the packet from getUpdateTag; any failure means no packet is sent.
            return ClientboundBlockEntityDataPacket.create(this);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDataPacket(Connection connection,
                             ClientboundBlockEntityDataPacket pkt,
                             HolderLookup.Provider reg) {
        // The client replaces its state with the server's saved fields, including the render list.
        loadAdditional(pkt.getTag(), reg);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null) {
            try {
                // Marking the entity changed also sends a block update to clients every time; any
                // exception from the update is swallowed.
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            } catch (Exception ignored) {
            }
        }
    }
}
