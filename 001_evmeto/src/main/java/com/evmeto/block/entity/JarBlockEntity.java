/*
 * Runs a jar with four input slots and one output slot that, once sealed, runs a matching cooking
 * recipe for a set number of server ticks and then delivers the result. seal calls
 * startProcessing, which finds a recipe for the jar, takes each ingredient's count from the input
 * slots, and stores the result template, the result count and the duration. serverTick counts up
 * to the duration; on completion it fills the output slot, drops any overflow as item entities and
 * tries startProcessing again on the remaining inputs. unseal resets all batch state and gives the
 * inputs, the output and a cloth item back to the player. Every inventory change and every
 * setChanged call pushes the full saved state to clients.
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

public class JarBlockEntity extends BlockEntity {
    // 4 個輸入槽 + 1 個輸出槽
    public static final int INPUT_SLOT_0 = 0;
    public static final int INPUT_SLOT_1 = 1;
    public static final int INPUT_SLOT_2 = 2;
    public static final int INPUT_SLOT_3 = 3;
    /**
     * Slots 0 to 3 are the inputs that every loop below scans; slot 4 only ever receives results.
     */
    public static final int OUTPUT_SLOT = 4;
    public static final int TOTAL_SLOTS = 5;

    // 默認處理時間（20 tick/秒 × 20秒 = 400 tick）
    public static final int DEFAULT_PROCESS_TIME = 400;

    /**
     * Item given back by each unseal, looked up in the item registry on every getClothDrop call.
     */
    private static final ResourceLocation CLOTH_ID = ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "coarsecloth");

    /**
     * Every slot change calls setChanged, which here also sends a block update, so clients see
     * each insert and extract.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public int getSlotLimit(int slot) {
            // Each slot holds up to 64, and ItemStackHandler also caps a slot at the stack's own
            // maximum.
            return 64;
        }
    };

    /**
     * Set only by a successful seal and cleared by unseal; serverTick ignores it and runs on
     * working alone.
     */
    private boolean sealed = false;
    private boolean working = false;
    /**
     * Counts the ticks of the current batch from 0 up to totalProcessTime, at which point the
     * batch completes.
     */
    private int processTick = 0;
    private int totalProcessTime = DEFAULT_PROCESS_TIME;

    // 渲染用的食材列表（從配方輸入物品的 ItemStack）
    private List<ItemStack> renderInputItems = new ArrayList<>();

    // 配方產出
    private ItemStack resultTemplate = ItemStack.EMPTY;
    /**
     * Result items still owed for the current batch. startProcessing sets it from the recipe's
     * result count, completion or unseal sets it to zero, and collectOutput lowers it.
     */
    private int pendingResultTotal = 0;

    // 加工已完成，等待取出產物
    private boolean processingDone = false;

    public JarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.JAR.get(), pos, state);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public boolean isSealed() {
        return sealed;
    }

    public boolean isWorking() {
        return working;
    }

    public int getProcessTick() {
        return processTick;
    }

    public int getTotalProcessTime() {
        return totalProcessTime;
    }

    public List<ItemStack> getRenderInputItems() {
        return renderInputItems;
    }

    public boolean isProcessingDone() {
        return processingDone;
    }

    // ==================== 輸入管理 ====================

    /** 是否有任何輸入物品 */
    public boolean hasAnyInput() {
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) return true;
        }
        return false;
    }

    /** 檢查是否有產物 */
    public boolean hasOutput() {
        // Also true while a batch is running, because pendingResultTotal stays positive from start
        // until completion.
        return !inventory.getStackInSlot(OUTPUT_SLOT).isEmpty() || pendingResultTotal > 0;
    }

    /** 獲取指定輸入槽物品 */
    public ItemStack getInputStack(int index) {
        // Indices outside 0 to 3, including the output slot, give EMPTY.
        if (index >= INPUT_SLOT_0 && index <= INPUT_SLOT_3) {
            return inventory.getStackInSlot(index);
        }
        return ItemStack.EMPTY;
    }

    /** 獲取輸出槽物品 */
    public ItemStack getOutputItem() {
        return inventory.getStackInSlot(OUTPUT_SLOT);
    }

    /** 添加物品到下一個輸入槽 */
    public ItemStack addItemToNextSlot(ItemStack stack) {
        // 優先找空槽
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            // The whole stack goes to the first empty slot, and insertItem returns what did not
            // fit; for example, 70 of an item capped at 64 returns 6.
            if (inventory.getStackInSlot(i).isEmpty()) {
                return inventory.insertItem(i, stack, false);
            }
        }
        // 沒有空槽，嘗試合併
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack existing = inventory.getStackInSlot(i);
            // Only reached when all four slots hold something. The first same-item slot with room
            // takes the stack and the remainder is returned, so a full slot is skipped rather than
            // overflowed.
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                if (existing.getCount() < existing.getMaxStackSize()) {
                    return inventory.insertItem(i, stack, false);
                }
            }
        }
        // Nothing fit, so the caller keeps the whole stack.
        return stack;
    }

    /** 取回上一個添加的輸入物品 */
    public ItemStack removeLastInput() {
        // Scans from slot 3 down, so the highest filled slot is emptied first, up to 64 items at
        // once.
        for (int i = INPUT_SLOT_3; i >= INPUT_SLOT_0; i--) {
            if (!inventory.getStackInSlot(i).isEmpty()) {
                return inventory.extractItem(i, 64, false);
            }
        }
        return ItemStack.EMPTY;
    }

    /** 檢查輸入是否匹配配方 */
    public boolean checkRecipe() {
        // Recipe lookup uses the server recipe manager, so a client call always answers false.
        if (level == null || level.isClientSide) return false;

        // 收集所有輸入物品
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.isEmpty()) inputs.add(stack.copy());
        }
        if (inputs.isEmpty()) return false;

        // 構建 CookingRecipeInput
        CookingRecipeInput recipeInput = new CookingRecipeInput(inputs);

        // 查找匹配的配方
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
            .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe candidate = holder.value();
            String appliance = candidate.getAppliance();
            // An empty appliance string matches every container, so such recipes are also accepted
            // by the jar.
            if (!appliance.isEmpty() && !appliance.equals("jar")) continue;
            if (candidate.matches(recipeInput, level)) {
                return true;
            }
        }
        return false;
    }

    /** 封陶罐 — 檢查配方並開始加工 */
    public void seal() {
        // sealed is set first and rolled back when no recipe starts, so a failed seal leaves the
        // jar unsealed.
        sealed = true;
        if (!startProcessing()) {
            sealed = false; // 無配方，不封口
        }
    }

    /**
     * 開始配方處理
     * @return true 如果成功開始處理
     */
    private boolean startProcessing() {
        if (level == null || level.isClientSide) return false;

        // 收集所有輸入物品
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.isEmpty()) inputs.add(stack.copy());
        }
        // Copies are matched so the recipe check never changes slot contents; a jar with every
        // input slot empty starts nothing.
        if (inputs.isEmpty()) return false;

        // 構建 CookingRecipeInput
        CookingRecipeInput recipeInput = new CookingRecipeInput(inputs);

        // 查找匹配的配方
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
            .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe candidate = holder.value();

            // 檢查適用容器
            String appliance = candidate.getAppliance();
            if (!appliance.isEmpty() && !appliance.equals("jar")) continue;

            // 檢查輸入是否匹配
            if (candidate.matches(recipeInput, level)) {
                // 收集渲染用的輸入物品（每個輸入槽一個）
                List<ItemStack> renderList = new ArrayList<>();
                for (ItemStack input : inputs) {
                    ItemStack copy = input.copy();
                    copy.setCount(1); // 渲染只需展示種類
                    renderList.add(copy);
                }
                // One count-1 copy per non-empty slot, in slot order, so the renderer shows the
                // kinds of input rather than the amounts.
                renderInputItems = renderList;

                // 設置產品
                resultTemplate = candidate.getResult().copy();
                pendingResultTotal = resultTemplate.getCount();
                // A recipe cooking time of zero or less falls back to 400 ticks.
                totalProcessTime = candidate.getCookingTime() > 0 ? candidate.getCookingTime() : DEFAULT_PROCESS_TIME;

                // 開始加工
                working = true;
                processTick = 0;
                processingDone = false;

                // 按配方消耗每個食材的數量
                // Each ingredient in the order that pairs it with its own input.
                List<Ingredient> ordered = new ArrayList<>(candidate.getIngredients());
                CookingRecipe.orderIngredients(inputs, ordered, 0);
                for (int ingIdx = 0; ingIdx < ordered.size(); ingIdx++) {
                    Ingredient ing = ordered.get(ingIdx);
                    // 找出配方要求的數量
                    int recipeCost = 1;
                    for (ItemStack testStack : ing.getItems()) {
                        // An ingredient's cost is the largest count among its listed stacks, and
                        // at least 1; for example, listed stacks of 1 and 3 cost 3.
                        recipeCost = Math.max(recipeCost, testStack.getCount());
                    }
                    int toExtract = recipeCost;
                    // 從輸入槽中依次提取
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
                level.playSound(null, worldPosition, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.5F, 1.0F);
                return true;
            }
        }
        return false; // 無匹配配方
    }

    /** 解封陶罐 — 退還所有輸入 + 產物 + 粗布 */
    public void unseal(Player player) {
        // All batch state is reset before items are returned, so a running batch is abandoned and
        // its pending result count is dropped.
        sealed = false;
        working = false;
        processTick = 0;
        renderInputItems = new ArrayList<>();
        pendingResultTotal = 0;
        processingDone = false;
        resultTemplate = ItemStack.EMPTY;

        // 退還所有輸入物品給玩家
        for (int i = INPUT_SLOT_0; i <= INPUT_SLOT_3; i++) {
            ItemStack stack = inventory.extractItem(i, 64, false);
            if (!stack.isEmpty()) {
                // A survival player gets each stack into their inventory or, if it does not fit,
                // dropped by the player; for a creative player the stack is removed and not given
                // back.
                if (!player.isCreative() && !player.getInventory().add(stack)) {
                    player.drop(stack, false);
                }
            }
        }

        // 退還產物槽物品
        ItemStack outputStack = inventory.extractItem(OUTPUT_SLOT, 64, false);
        if (!outputStack.isEmpty()) {
            if (!player.isCreative() && !player.getInventory().add(outputStack)) {
                player.drop(outputStack, false);
            }
        }

        // 退還粗布
        ItemStack cloth = getClothDrop();
        if (!player.isCreative() && !player.getInventory().add(cloth)) {
            player.drop(cloth, false);
        }

        setChanged();
    }

    /** 收集產物 — 先取待發產物，再取產物槽 */
    public ItemStack collectOutput() {
        // Pending results are served first, one max stack per call; for example, 40 pending with a
        // limit of 16 gives 16, 16 and 8 over three calls, and only after that is the output slot
        // emptied.
        if (pendingResultTotal > 0) {
            int give = Math.min(pendingResultTotal, resultTemplate.getMaxStackSize());
            ItemStack result = resultTemplate.copy();
            result.setCount(give);
            pendingResultTotal -= give;
            setChanged();
            return result;
        }
        // 從產物槽取出
        return inventory.extractItem(OUTPUT_SLOT, 64, false);
    }

    /** 獲取粗布掉落物 */
    public ItemStack getClothDrop() {
        ItemStack cloth = new ItemStack(BuiltInRegistries.ITEM.get(CLOTH_ID));
        cloth.setCount(1);
        return cloth;
    }

    // ==================== 服務端 tick ====================

    public static void serverTick(JarBlockEntity be) {
        // Ticks only while a batch runs; sealed is not checked here.
        if (!be.working) return;

        be.processTick++;
        // With 400 ticks this completes on the 400th call after the start, since processTick
        // begins at 0.
        if (be.processTick >= be.totalProcessTime) {
            be.working = false;
            be.processTick = 0;

            // 完成 — 產物進輸出槽（最多到物品最大疊加數，超出直接掉落）
            ItemStack outSlot = be.inventory.getStackInSlot(OUTPUT_SLOT);
            int maxStack = be.resultTemplate.getMaxStackSize(); // 物品原生最大疊加數（可能<64，如蜂蜜瓶16）
            int total = be.pendingResultTotal;

            // 填入已有輸出槽（最多到物品原生最大疊加數）
            if (!outSlot.isEmpty() && ItemStack.isSameItemSameComponents(outSlot, be.resultTemplate)) {
                int canAdd = maxStack - outSlot.getCount();
                int toAdd = Math.min(total, canAdd);
                outSlot.grow(toAdd);
                total -= toAdd;
            }

            // 空槽或相同物品，放入剩餘到輸出槽（最多到物品原生最大疊加數）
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

            // 超出物品疊加上限的產物，按疊加上限分批掉落為物品實體
            while (total > 0) {
                int dropCount = Math.min(total, maxStack);
                ItemStack dropStack = be.resultTemplate.copy();
                dropStack.setCount(dropCount);
                double x = be.worldPosition.getX() + 0.5D;
                double y = be.worldPosition.getY() + 0.5D;
                double z = be.worldPosition.getZ() + 0.5D;
                ItemEntity entity = new ItemEntity(be.level, x, y, z, dropStack);
                entity.setDefaultPickUpDelay();
                be.level.addFreshEntity(entity);
                total -= dropCount;
            }
            be.pendingResultTotal = 0;

            // 嘗試再次處理；若無新配方，標記加工完成
            if (!be.startProcessing()) {
                be.processingDone = true;
                be.renderInputItems = new ArrayList<>(); // 清空食材渲染列表
            }

            be.setChanged();

            if (be.level != null) {
                be.level.playSound(null, be.worldPosition, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, 1.0F);
            }
        }
    }

    // ==================== NBT 存儲 ====================

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Everything is saved, render items included, because getUpdateTag reuses this method to
        // sync clients.
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putBoolean("Sealed", sealed);
        tag.putBoolean("Working", working);
        tag.putInt("ProcessTick", processTick);
        tag.putInt("TotalProcessTime", totalProcessTime);
        tag.putInt("PendingResultTotal", pendingResultTotal);
        tag.putBoolean("ProcessingDone", processingDone);
        if (!resultTemplate.isEmpty()) {
            tag.put("ResultTemplate", resultTemplate.saveOptional(registries));
        }
        // 渲染輸入物品列表
        ListTag renderList = new ListTag();
        for (ItemStack stack : renderInputItems) {
            ItemStack copy = stack.copy();
            copy.setCount(1); // 渲染只需展示種類
            renderList.add(copy.saveOptional(registries));
        }
        tag.put("RenderItems", renderList);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        sealed = tag.getBoolean("Sealed");
        working = tag.getBoolean("Working");
        processTick = tag.getInt("ProcessTick");
        totalProcessTime = tag.getInt("TotalProcessTime");
        // A missing tag reads as 0, which would otherwise complete a running batch on the very
        // next tick.
        if (totalProcessTime <= 0) totalProcessTime = DEFAULT_PROCESS_TIME;
        pendingResultTotal = tag.getInt("PendingResultTotal");
        processingDone = tag.getBoolean("ProcessingDone");
        if (tag.contains("ResultTemplate")) {
            resultTemplate = ItemStack.parseOptional(registries, tag.getCompound("ResultTemplate"));
        } else {
            resultTemplate = ItemStack.EMPTY;
        }
        // 渲染輸入物品列表
        renderInputItems = new ArrayList<>();
        // Type 10 is the NBT compound tag, so only compound entries are read back.
        ListTag renderList = tag.getList("RenderItems", 10);
        for (int i = 0; i < renderList.size(); i++) {
            renderInputItems.add(ItemStack.parseOptional(registries, renderList.getCompound(i)));
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // If building the packet throws, null is returned and no packet is sent for that update.
        try {
            return ClientboundBlockEntityDataPacket.create(this);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // The client loads the whole tag, replacing its inventory and batch state with the
        // server's.
        loadAdditional(pkt.getTag(), registries);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (this.level != null) {
            try {
                // Flag 3 notifies neighbours and marks the block for a client update, which is
                // delivered through getUpdatePacket; any exception here is swallowed.
                this.level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            } catch (Exception e) {
            }
        }
    }
}
