/*
 * Holds one stack in a mortar and turns it, one item per successful call, into a cooking recipe's
 * result dropped as an item entity. Callers can test a stack with isRecipeItem before addItem.
 * processStored then matches the stored stack against recipes whose appliance is empty or
 * "mortar", drops the result at the block centre and consumes one input. The slot contents are
 * saved and synced to clients through the same tag.
 */
package com.evmeto.block.entity;

import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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

public class MortarBlockEntity extends BlockEntity {
    /**
     * A single slot; each change calls setChanged, which sends a block update so clients see the
     * new contents.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }
    };

    public MortarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MORTAR.get(), pos, state);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public ItemStack getStoredItem() {
        return inventory.getStackInSlot(0);
    }

    public boolean isEmpty() {
        return inventory.getStackInSlot(0).isEmpty();
    }

    /** 檢查物品是否匹配任何 mortar CookingRecipe（服務端調用） */
    public boolean isRecipeItem(ItemStack stack) {
        // Accepts a stack if any one ingredient of any recipe the mortar can use matches it. That
        // can be true even when the stack alone completes no recipe.
        if (level == null || level.isClientSide || stack.isEmpty()) return false;
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
            .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe candidate = holder.value();
            String appliance = candidate.getAppliance();
            if (!appliance.isEmpty() && !appliance.equals("mortar")) continue;
            // 檢查每個 ingredient
            for (Ingredient ing : candidate.getIngredients()) {
                if (ing.test(stack)) return true;
            }
        }
        return false;
    }

    public ItemStack addItem(ItemStack stack) {
        // Returns what did not fit; the slot caps at 64 or at the item's own limit.
        return inventory.insertItem(0, stack, false);
    }

    public ItemStack removeItem() {
        return inventory.extractItem(0, 64, false);
    }

    /** 研磨 — 檢查配方並產出 */
    public boolean processStored(@Nullable Player player) {
        // Server only; a client call or an empty mortar returns false and changes nothing.
        if (level == null || level.isClientSide || isEmpty()) return false;

        // 收集所有輸入物品（目前只有 1 個槽）
        ItemStack stored = getStoredItem().copy();
        // The full stored stack, count included, forms a one-item recipe input, and the first
        // matching recipe wins.
        CookingRecipeInput input = new CookingRecipeInput(List.of(stored.copy()));

        // 查找匹配的配方
        List<RecipeHolder<CookingRecipe>> recipes = ((ServerLevel) level).getRecipeManager()
            .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe candidate = holder.value();
            String appliance = candidate.getAppliance();
            if (!appliance.isEmpty() && !appliance.equals("mortar")) continue;

            if (candidate.matches(input, level)) {
                doProcess(candidate.getResult().copy());
                return true;
            }
        }
        return false;
    }

    private void doProcess(ItemStack result) {
        if (level == null) return;

        // 產出物品掉落
        ItemStack drop = result.copy();
        double x = worldPosition.getX() + 0.5D;
        double y = worldPosition.getY() + 0.5D;
        double z = worldPosition.getZ() + 0.5D;
        ItemEntity entity = new ItemEntity(level, x, y, z, drop);
        entity.setDefaultPickUpDelay();
        // The result lands at the block centre with the default pickup delay rather than in a
        // player's inventory. Then exactly one stored item is consumed, so a stack of 5 gives five
        // results over five calls while the recipe keeps matching.
        level.addFreshEntity(entity);

        // 消耗
        inventory.extractItem(0, 1, false);

        level.playSound(null, worldPosition, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", inventory.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Sends the saved inventory as the client update tag.
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // The client replaces its slot with the server's.
        loadAdditional(pkt.getTag(), registries);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (this.level != null) {
            // Flag 3 notifies neighbours and sends the block to clients on every change.
            this.level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }
}
