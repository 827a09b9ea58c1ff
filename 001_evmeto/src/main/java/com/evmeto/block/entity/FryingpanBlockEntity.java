package com.evmeto.block.entity;

import com.evmeto.block.DryerBlock;
import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class FryingpanBlockEntity extends BlockEntity {

    // Slot indices
    public static final int OIL_SLOT = 0;
    public static final int INGREDIENT_SLOT = 1;
    public static final int OUTPUT_SLOT = 2;

    // Processing defaults (can be overridden by recipe cookingTime)
    public static final int DEFAULT_FRY_TIME = 60; // ticks (60 = 3 sec)

    // Oil item check
    private static final ResourceLocation OIL_ID = ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "cookingoil");

    // Inventory: 0=oil, 1=ingredient, 2=output
    private final ItemStackHandler inventory = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public int getSlotLimit(int slot) {
            // Every slot holds at most 64 items, including oil.
            return 64;
        }
    };

    // Processing state (synced to client for renderer)
    private boolean working = false;
    private int processTick = 0;
    private int totalProcessTime = DEFAULT_FRY_TIME;
    private List<ItemStack> renderInputItems = new ArrayList<>(); // for item popping animation
    private ItemStack resultTemplate = ItemStack.EMPTY; // the result item stack (for batch collection)
    private int pendingResultTotal = 0; // total result items of the current batch waiting to be collected

    public FryingpanBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FRYINGPAN.get(), pos, state);
    }

    // ── Accessors ──

    public ItemStackHandler getInventory() { return inventory; }
    public boolean isWorking() { return working; }
    public int getProcessTick() { return processTick; }
    public int getTotalProcessTime() { return totalProcessTime; }
    public List<ItemStack> getRenderInputItems() { return renderInputItems; }

    public boolean hasOil() {
        return !inventory.getStackInSlot(OIL_SLOT).isEmpty();
    }

    public boolean hasIngredient() {
        return !inventory.getStackInSlot(INGREDIENT_SLOT).isEmpty();
    }

    public boolean hasOutput() {
        // Pending batch results count as output even while the output slot is empty.
        return !inventory.getStackInSlot(OUTPUT_SLOT).isEmpty() || pendingResultTotal > 0;
    }

    public int getOilCount() {
        return inventory.getStackInSlot(OIL_SLOT).getCount();
    }

    public ItemStack getOilItem() {
        return inventory.getStackInSlot(OIL_SLOT);
    }

    /** Returns the ingredient item stack (not just a boolean). */
    public ItemStack getIngredientItem() {
        return inventory.getStackInSlot(INGREDIENT_SLOT);
    }

    /** Returns the output item for rendering. */
    public ItemStack getOutputItem() {
        return inventory.getStackInSlot(OUTPUT_SLOT);
    }

    /** Check if the given stack is the designated oil item. */
    public boolean isOilItem(ItemStack stack) {
        if (stack.isEmpty()) return false;
        return stack.getItem().builtInRegistryHolder().key().location().equals(OIL_ID);
    }

    /** Check if the given stack is a cooking recipe ingredient for the frying pan. */
    public boolean isRecipeIngredient(ItemStack stack) {
        // This only answers on the server; on the client it always returns false. A recipe with an
        // empty appliance matches any appliance.
        if (level == null || level.isClientSide || stack.isEmpty()) return false;
        var recipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (var holder : recipes) {
            CookingRecipe recipe = holder.value();
            String app = recipe.getAppliance();
            // Recipes for other appliances are skipped; an empty appliance counts as valid for the
            // frying pan.
            if (!app.isEmpty() && !app.equals("fryingpan")) continue;
            for (var ing : recipe.getIngredients()) {
                if (ing.test(stack)) return true;
            }
        }
        return false;
    }

    // ── Public actions ──

    /** Player inserts oil. Returns the part that didn't fit. */
    public ItemStack addOil(ItemStack stack) {
        return inventory.insertItem(OIL_SLOT, stack, false);
    }

    /** Player inserts ingredient. Returns the part that didn't fit. */
    public ItemStack addIngredient(ItemStack stack) {
        return inventory.insertItem(INGREDIENT_SLOT, stack, false);
    }

    /** Remove oil back to player. */
    public ItemStack removeOil() {
        return inventory.extractItem(OIL_SLOT, 64, false);
    }

    /** Remove ingredient back to player. */
    public ItemStack removeIngredient() {
        return inventory.extractItem(INGREDIENT_SLOT, 64, false);
    }

    /** Check if block below is a dryer (frying pan must be on dryer to start frying). */
    public boolean isOnDryer() {
        if (level == null) return false;
        // Only the block directly below is checked, and any DryerBlock qualifies.
        return level.getBlockState(worldPosition.below()).getBlock() instanceof DryerBlock;
    }

    /** Start frying if all conditions are met. Returns true if started. */
    public boolean startFrying() {
        // Cooking starts only on the server, and a new batch cannot start while one is running.
        if (level == null || level.isClientSide || working) return false;
        if (!hasIngredient() || !hasOil()) return false;
        if (!isOnDryer()) return false;

        int oilCount = getOilCount();
        ItemStack ingredientCopy = getIngredientItem().copy();
        int ingredientCount = ingredientCopy.getCount();

        // Oil must cover the whole ingredient stack before anything cooks, even though only one
        // oil per batch is consumed further down. For example, 10 ingredients with 8 oil are
        // refused.
        if (oilCount < ingredientCount) return false;

        // Find matching recipe using the actual ingredient stack
        CookingRecipeInput input = new CookingRecipeInput(List.of(ingredientCopy.copy()));
        var recipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());

        for (var holder : recipes) {
            CookingRecipe recipe = holder.value();
            String app = recipe.getAppliance();
            if (!app.isEmpty() && !app.equals("fryingpan")) continue;
            if (recipe.matches(input, level)) {
                // Determine recipe's per-batch ingredient quantity
                int recipeCost = 1;
                for (var ing : recipe.getIngredients()) {
                    for (ItemStack testStack : ing.getItems()) {
                        if (testStack.getItem() == ingredientCopy.getItem()) {
                            recipeCost = Math.max(recipeCost, testStack.getCount());
                            break;
                        }
                    }
                }

                // Total batches we can cook: limited by ingredients you have AND oil available
                int batches = ingredientCount / recipeCost;
                if (batches <= 0) return false;
                batches = Math.min(batches, oilCount);

                // Render items: one ingredient item per batch for 3D popping (capped at 5 for visual)
                List<ItemStack> renderList = new ArrayList<>();
                ItemStack singleItem = ingredientCopy.copy();
                singleItem.setCount(1);
                // Show up to 5 items for render (or all if ≤5)
                int renderCount = Math.min(batches, 5);
                for (int r = 0; r < renderCount; r++) {
                    renderList.add(singleItem.copy());
                }
                renderInputItems = renderList;

                // Store result template and total pending count
                resultTemplate = recipe.getResult().copy();
                // Results are held as a count, not in the output slot, until cooking finishes. For
                // example, a result of 2 over 3 batches gives 6.
                pendingResultTotal = resultTemplate.getCount() * batches;

                // A recipe time of zero or less falls back to 60 ticks.
                totalProcessTime = recipe.getCookingTime() > 0 ? recipe.getCookingTime() : DEFAULT_FRY_TIME;
                working = true;
                processTick = 0;

                // Consume the batched ingredients and one oil per batch
                inventory.extractItem(INGREDIENT_SLOT, batches * recipeCost, false);
                inventory.extractItem(OIL_SLOT, batches, false);
                setChanged();
                level.playSound(null, worldPosition, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.0f);
                return true;
            }
        }
        return false;
    }

    /** Collect output and give extra info about remaining oil. */
    public void collectOutput(Player player) {
        if (level == null || level.isClientSide) return;

        ItemStack result;
        // If there are pending results from batch cooking, extract one stack
        if (pendingResultTotal > 0) {
            // Hands out at most one full stack per call. For example, 70 pending with a stack size
            // of 64 gives 64, then 6 on the next call.
            int give = Math.min(pendingResultTotal, resultTemplate.getMaxStackSize());
            result = resultTemplate.copy();
            result.setCount(give);
            // Anything taken here while cooking lowers what serverTick deposits when it finishes.
            pendingResultTotal -= give;
        } else {
            // Fallback: extract from slot
            result = inventory.extractItem(OUTPUT_SLOT, 64, false);
        }

        if (!result.isEmpty()) {
            // Creative players receive nothing, but the item is still removed from the pan.
            if (!player.isCreative() && !player.getInventory().add(result)) {
                player.drop(result, false);
            }
            // Show oil remaining info
            int remainingOil = getOilCount();
            if (remainingOil > 0) {
                player.displayClientMessage(
                    Component.translatable("message.fidworkblock.fryingpan_oil_remaining", remainingOil),
                    true
                );
            } else {
                player.displayClientMessage(
                    Component.translatable("message.fidworkblock.fryingpan_no_oil"),
                    true
                );
            }
        }
        setChanged();
    }

    // ── Server Tick ──

    public static void serverTick(FryingpanBlockEntity be) {
        if (!be.working) return;

        be.processTick++;

        // Lava bubble particles during frying
        if (be.level instanceof ServerLevel serverLevel && be.processTick % 8 == 0) {
            double cx = be.worldPosition.getX() + 0.5;
            double cy = be.worldPosition.getY() + 0.3;
            double cz = be.worldPosition.getZ() + 0.5;
            serverLevel.sendParticles(ParticleTypes.LAVA, cx, cy, cz, 4, 0.2, 0.05, 0.2, 0.02);
        }

        // Periodic fizz sound
        if (be.processTick % 20 == 0 && be.level != null) {
            be.level.playSound(null, be.worldPosition, SoundEvents.LAVA_EXTINGUISH,
                    SoundSource.BLOCKS, 0.3f, 1.0f + be.level.random.nextFloat() * 0.2f);
        }

        // Finish
        if (be.processTick >= be.totalProcessTime) {
            be.working = false;
            be.processTick = 0;
            be.renderInputItems = new ArrayList<>();

            // Deposit result into output slot (merge with existing if possible)
            ItemStack outSlot = be.inventory.getStackInSlot(OUTPUT_SLOT);
            int maxStack = be.resultTemplate.getMaxStackSize();
            int total = be.pendingResultTotal;

            if (!outSlot.isEmpty() && ItemStack.isSameItem(outSlot, be.resultTemplate)) {
                // Merge into existing output slot
                int canAdd = maxStack - outSlot.getCount();
                int toAdd = Math.min(total, canAdd);
                outSlot.grow(toAdd);
                total -= toAdd;
            }

            // This reads the same stack reference as before, so it is only empty if the slot was
            // empty from the start.
            if (total > 0 && outSlot.isEmpty()) {
                int put = Math.min(total, maxStack);
                ItemStack newStack = be.resultTemplate.copy();
                newStack.setCount(put);
                be.inventory.setStackInSlot(OUTPUT_SLOT, newStack);
                total -= put;
            }

            // If still remaining (all stacks full), drop extra items on the ground
            while (total > 0) {
                int dropCount = Math.min(total, maxStack);
                ItemStack dropStack = be.resultTemplate.copy();
                dropStack.setCount(dropCount);
                // Spawn item entity at this pan's position
                double dx = be.worldPosition.getX() + 0.5;
                double dy = be.worldPosition.getY() + 0.5;
                double dz = be.worldPosition.getZ() + 0.5;
                ItemEntity entity = new ItemEntity(be.level, dx, dy, dz, dropStack);
                entity.setDefaultPickUpDelay();
                be.level.addFreshEntity(entity);
                total -= dropCount;
            }

            // Clearing this makes collectOutput fall back to reading the output slot.
            be.pendingResultTotal = 0;
            be.setChanged();
            if (be.level != null) {
                be.level.playSound(null, be.worldPosition, SoundEvents.UI_STONECUTTER_TAKE_RESULT,
                        SoundSource.BLOCKS, 1.0f, 1.0f);
            }
        }
    }

    // ── NBT & Sync ──

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putBoolean("Working", working);
        tag.putInt("ProcessTick", processTick);
        tag.putInt("TotalProcessTime", totalProcessTime);
        tag.putInt("PendingResultTotal", pendingResultTotal);
        if (!resultTemplate.isEmpty()) {
            tag.put("ResultTemplate", resultTemplate.saveOptional(registries));
        }
        // Save render items (up to 5 items for 3D rendering)
        ListTag renderList = new ListTag();
        for (ItemStack s : renderInputItems) {
            ItemStack copy = s.copy();
            // Render items are saved with a count of 1, since only their look matters.
            copy.setCount(1);
            renderList.add(copy.saveOptional(registries));
        }
        tag.put("RenderItems", renderList);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        working = tag.getBoolean("Working");
        processTick = tag.getInt("ProcessTick");
        totalProcessTime = tag.getInt("TotalProcessTime");
        // A stored zero or missing value would otherwise finish the batch on the very first tick.
        if (totalProcessTime <= 0) totalProcessTime = DEFAULT_FRY_TIME;
        pendingResultTotal = tag.getInt("PendingResultTotal");
        if (tag.contains("ResultTemplate")) {
            resultTemplate = ItemStack.parseOptional(registries, tag.getCompound("ResultTemplate"));
        } else {
            resultTemplate = ItemStack.EMPTY;
        }
        // Load render items
        renderInputItems = new ArrayList<>();
        // The 10 is the NBT compound tag type, so entries of any other type are skipped.
        ListTag renderList = tag.getList("RenderItems", 10);
        for (int i = 0; i < renderList.size(); i++) {
            renderInputItems.add(ItemStack.parseOptional(registries, renderList.getCompound(i)));
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag t = new CompoundTag();
        // The client receives the full saved state, including progress and render items, so the
        // renderer can draw the cooking state.
        saveAdditional(t, registries);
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

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt,
                             HolderLookup.Provider registries) {
        // The whole state is replaced from the packet, so client-side fields always mirror the
        // server's last save.
        loadAdditional(pkt.getTag(), registries);
    }

    /**
     * Every change, including inventory edits via onContentsChanged, also pushes a block update so
     * clients get the new data.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null) {
            try {
                level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(),
                        net.minecraft.world.level.block.Block.UPDATE_ALL);
            } catch (Exception ignored) {}
        }
    }
}
