/*
 * Runs a six-slot stir-fry wok in which each slot holds one ingredient. Players add items, then
 * stir: each stir raises a counter, starts a short toss timer and puffs smoke on the server.
 * finishCooking empties the slots and looks for a cooking recipe for the wok. If none matches, it
 * builds a procedural dish from the ingredients, the stir count and the seasoning. It then drops
 * the result as an item entity and resets the state. The tick method counts the toss timer down,
 * and every change is saved to NBT and pushed to clients through the same tag.
 */
package com.evmeto.block.entity;

import com.evmeto.item.DishItem;
import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class WokBlockEntity extends BlockEntity {
    private static final int MAX_ITEMS = 6;
    private static final int REQUIRED_STIRS = 3;

    private final ItemStackHandler inventory = new ItemStackHandler(MAX_ITEMS) {
        @Override
        protected void onContentsChanged(int slot) { setChanged(); }

        // A limit of one per slot makes the number of non-empty slots equal the number of
        // ingredients, so the wok caps at six items.
        @Override
        public int getSlotLimit(int slot) { return 1; }
    };

    private int stirCount = 0;
    private int tossTicks = 0;
    /**
     * Written to NBT, so the seasoning survives a reload and reaches the client in the update tag.
     */
    private String seasoningName = "";

    public WokBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WOK.get(), pos, state);
    }

    public ItemStackHandler getInventory() { return inventory; }
    public int getStirCount() { return stirCount; }
    public int getRequiredStirs() { return REQUIRED_STIRS; }
    public int getTossTicks() { return tossTicks; }
    public String getSeasoningName() { return seasoningName; }
    public void setSeasoningName(String name) { this.seasoningName = name; }

    /**
     * Counts occupied slots rather than summing stack sizes; with one item per slot both give the
     * same number.
     */
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) count++;
        }
        return count;
    }

    public boolean canAddItem() {
        return getItemCount() < MAX_ITEMS;
    }

    /**
     * Fills the first empty slot with a copy of the stack as given, so the caller decides the
     * count. When all six slots are full nothing happens, so callers check canAddItem first.
     */
    public void addItem(ItemStack stack) {
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (inventory.getStackInSlot(i).isEmpty()) {
                inventory.setStackInSlot(i, stack.copy());
                syncToClient();
                return;
            }
        }
    }

    public void stirFry(@Nullable Player player) {
        // Stirring an empty wok neither counts nor animates.
        if (getItemCount() == 0) return;

        stirCount++;
        // At 20 ticks per second, 12 ticks gives the 0.6 s toss that tick counts down.
        tossTicks = 12; // 0.6 seconds toss animation at 20 tps

        // Smoke particles from the food
        if (level != null && !level.isClientSide) {
            // The cast holds because of the client check above; only a ServerLevel can broadcast
            // particles to players.
            ServerLevel sl = (ServerLevel) level;
            for (int i = 0; i < 8; i++) {
                // Each of the 8 puffs lands at a random point between 0.3 and 0.7 across the
                // block, a quarter block above its base.
                double px = worldPosition.getX() + 0.3 + level.random.nextDouble() * 0.4;
                double py = worldPosition.getY() + 0.25;
                double pz = worldPosition.getZ() + 0.3 + level.random.nextDouble() * 0.4;
                sl.sendParticles(ParticleTypes.SMOKE, px, py, pz, 1, 0.02, 0.05, 0.02, 0.01);
            }
        }

        syncToClient();
    }

    public void finishCooking(Level level, BlockPos pos) {
        if (level.isClientSide) return;

        // Capture state before clearing
        int finalStirCount = stirCount;
        String finalSeasoning = seasoningName;

        // Collect inputs and clear the slots
        List<ItemStack> items = new ArrayList<>();
        // Each slot is copied and then emptied, so the ingredients are used up whether a recipe or
        // the procedural fallback makes the dish.
        for (int i = 0; i < MAX_ITEMS; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (!s.isEmpty()) {
                items.add(s.copy());
                inventory.setStackInSlot(i, ItemStack.EMPTY);
            }
        }

        // Try recipe registry first
        ItemStack result = findRecipeResult(level, items);

        // Fallback: procedural dish
        if (result == null) {
            // A null result means no recipe matched. In that case the captured stir count shapes
            // the food properties, and a seasoning is applied only when one was set.
            result = DishItem.createProceduralDish(items);
            DishItem.setFoodProperties(result, items, finalStirCount);
            DishItem.setStirCount(result, finalStirCount);
            if (!finalSeasoning.isEmpty()) {
                DishItem.setSeasoningEffect(result, finalSeasoning);
            }
            // Set dynamic recipe-name display name
            result.set(DataComponents.CUSTOM_NAME, DishItem.getDefaultDishName(result));
        }

        // Drop result
        ItemEntity entity = new ItemEntity(level,
                pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, result);
        // The default pickup delay keeps the dropped dish from being grabbed on the same tick it
        // spawns.
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);

        // Reset cooking state
        stirCount = 0;
        tossTicks = 0;
        seasoningName = "";
        syncToClient();
    }

    /**
     * Returns a copy of the result of the first matching recipe in the recipe manager's order. A
     * recipe with an empty appliance counts for any appliance. Returns null when nothing matches.
     */
    private ItemStack findRecipeResult(Level level, List<ItemStack> inputs) {
        CookingRecipeInput recipeInput = new CookingRecipeInput(inputs);
        List<RecipeHolder<CookingRecipe>> recipes =
                ((ServerLevel) level).getRecipeManager()
                        .getAllRecipesFor(ModRecipeTypes.COOKING.get());
        for (RecipeHolder<CookingRecipe> holder : recipes) {
            CookingRecipe recipe = holder.value();
            String appliance = recipe.getAppliance();
            if (!appliance.isEmpty() && !appliance.equals("wok")) continue;
            if (recipe.matches(recipeInput, level)) {
                return recipe.getResult().copy();
            }
        }
        return null;
    }

    /**
     * The list holds the handler's own stacks rather than copies, so changing them changes the
     * wok's contents.
     */
    public List<ItemStack> getStoredItems() {
        List<ItemStack> list = new ArrayList<>();
        for (int i = 0; i < MAX_ITEMS; i++) {
            ItemStack s = inventory.getStackInSlot(i);
            if (!s.isEmpty()) list.add(s);
        }
        return list;
    }

    /**
     * Each call lowers the toss timer by one and syncs, so clients see the animation wind down.
     * Once the timer is zero, ticks do nothing.
     */
    public void tick() {
        if (tossTicks > 0) {
            tossTicks--;
            syncToClient();
        }
    }

    private void syncToClient() {
        // setChanged marks the chunk for saving. sendBlockUpdated with flags 3 makes the server
        // send the update packet built by getUpdatePacket, and any failure there is ignored.
        setChanged();
        if (level != null) {
            try { level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3); }
            catch (Exception ignored) {}
        }
    }

    // ===== NBT =====
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        tag.put("Inventory", inventory.serializeNBT(reg));
        tag.putInt("StirCount", stirCount);
        tag.putInt("TossTicks", tossTicks);
        tag.putString("SeasoningName", seasoningName);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.loadAdditional(tag, reg);
        inventory.deserializeNBT(reg, tag.getCompound("Inventory"));
        // Keys absent from older data read as 0 or an empty string, so such a wok loads unstirred
        // and unseasoned.
        stirCount = tag.getInt("StirCount");
        tossTicks = tag.getInt("TossTicks");
        seasoningName = tag.getString("SeasoningName");
    }

    // ===== Client Sync =====
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag t = new CompoundTag();
        // The update tag reuses the full save, so clients receive the inventory, stir count, toss
        // timer and seasoning.
        saveAdditional(t, reg);
        return t;
    }

    @Override
    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        try { return ClientboundBlockEntityDataPacket.create(this); } catch (Exception e) { return null; }
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider reg) {
        // The client replaces all of its fields with the packet's tag through the same loader used
        // for saved data.
        loadAdditional(pkt.getTag(), reg);
    }
}
