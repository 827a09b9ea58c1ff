/*
 * Holds one stack of items on a board and turns it into products when a tool is used on it.
 * processWithTool first tries this mod's cooking recipes meant for the board or for any appliance.
 * Failing that, it tries cutting recipes of a recipe type found by id, reading their tool
 * reflectively. A match drops the result as an item entity, removes one stored item, damages the
 * tool and plays a sound. Every inventory change goes through setChanged, which also sends a block
 * update so clients get the stored item through the update tag and packet.
 */
package com.evmeto.block.entity;

import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;
import com.evmeto.registration.ModBlockEntities;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class ChoppingboardBlockEntity extends BlockEntity {
    /**
     * The knife's item id, which canAddItem refuses as board contents.
     */
    private static final ResourceLocation KITCHEN_KNIFE_ID =
            ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "kitchenknife");

    /**
     * One slot; each change to it marks the entity changed and, through setChanged, resyncs
     * clients.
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

    /**
     * Static, so the fallback cutting type is looked up once for all boards, and the outcome is
     * kept whether or not the type was found.
     */
    private static boolean fdChecked = false;
    private static RecipeType<?> fdCuttingType = null;

    public ChoppingboardBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CHOPPINGBOARD.get(), pos, state);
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

    /**
     * Refuses empty stacks, items that stack to one, damageable items and the knife, then
     * simulates inserting a copy and returns true if at least one item would go in. Example: with
     * 60 of the same item stored and 10 offered, 6 are left over, so true; a full slot of 64
     * leaves all 10, so false.
     */
    public boolean canAddItem(ItemStack stack) {
        if (stack.isEmpty()) return false;

        if (stack.getMaxStackSize() == 1) return false;

        if (stack.isDamageableItem()) return false;

        if (KITCHEN_KNIFE_ID.equals(stack.getItem().builtInRegistryHolder().key().location())) return false;

        ItemStack result = inventory.insertItem(0, stack.copy(), true);
        return result.getCount() != stack.getCount();
    }

    public ItemStack addItem(ItemStack stack) {
        // Returns the part of the stack that did not fit.
        return inventory.insertItem(0, stack, false);
    }

    public ItemStack removeItem() {
        // Asks for 64, which empties the slot, since the slot limit is 64.
        return inventory.extractItem(0, 64, false);
    }

    public boolean processWithTool(ItemStack toolStack, @Nullable Player player) {
        // Works only on the server and only when something is stored; a false result means nothing
        // was cut.
        if (level == null || level.isClientSide || isEmpty()) return false;

        // Matching runs on a copy, so it never changes the stored stack.
        ItemStack stored = getStoredItem().copy();
        if (stored.isEmpty()) return false;

        CookingRecipeInput input = new CookingRecipeInput(List.of(stored.copy()));
        List<RecipeHolder<CookingRecipe>> ownRecipes = ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get());

        // This mod's recipes match on the stored item alone, and the first one for the board or
        // for no appliance wins; the tool is damaged but not tested.
        for (RecipeHolder<CookingRecipe> holder : ownRecipes) {
            CookingRecipe recipe = holder.value();
            String app = recipe.getAppliance();
            if (!app.isEmpty() && !app.equals("choppingboard")) continue;
            if (recipe.matches(input, level)) {
                doProcess(recipe.getResult().copy(), 1, toolStack, player);
                return true;
            }
        }

        if (processFdRecipe(stored, toolStack, player)) return true;

        return false;
    }

    private boolean processFdRecipe(ItemStack stored, ItemStack toolStack, @Nullable Player player) {
        RecipeType<?> fdType = getFdCuttingType();
        // Without the fallback type, or when fetching its recipes fails, the board does not
        // process anything.
        if (fdType == null || level == null) return false;

        List<RecipeHolder<?>> fdRecipes;
        try {
            fdRecipes = ((ServerLevel) level).getRecipeManager().getAllRecipesFor((RecipeType) fdType);
        } catch (Exception e) {
            return false;
        }

        for (RecipeHolder<?> holder : fdRecipes) {
            Recipe<?> recipe = holder.value();
            try {
                List<Ingredient> ingredients = recipe.getIngredients();
                // Only the first ingredient is tested against the stored item; any recipe that
                // throws while being read is skipped and the next one is tried.
                if (ingredients.isEmpty() || !ingredients.get(0).test(stored)) continue;

                // The cutting recipe class is not a compile-time dependency, so its tool is read reflectively
                Method toolMethod = recipe.getClass().getMethod("getTool");
                Ingredient toolIngredient = (Ingredient) toolMethod.invoke(recipe);
                if (!toolIngredient.test(toolStack)) continue;

                // The result is resolved with the level's registry access and copied before it is
                // dropped.
                ItemStack result = recipe.getResultItem(level.registryAccess());
                doProcess(result.copy(), 1, toolStack, player);
                return true;
            } catch (Exception ignored) {}
        }

        return false;
    }

    private void doProcess(ItemStack result, int count, ItemStack toolStack, @Nullable Player player) {
        if (level == null) return;

        // Spawns count copies at the board's center, 0.15 above its base, with the usual pickup
        // delay; the callers in this class pass 1.
        for (int i = 0; i < count; i++) {
            ItemStack drop = result.copy();
            double x = worldPosition.getX() + 0.5;
            double y = worldPosition.getY() + 0.15;
            double z = worldPosition.getZ() + 0.5;
            ItemEntity entity = new ItemEntity(level, x, y, z, drop);
            entity.setDefaultPickUpDelay();
            level.addFreshEntity(entity);
        }

        // One stored item is used per cut, whatever number of copies were dropped.
        inventory.extractItem(0, 1, false);

        if (!level.isClientSide) {
            // The tool loses one point of durability; a player who is not a server player, or no
            // player, is passed as null.
            toolStack.hurtAndBreak(1, (ServerLevel) level, player instanceof ServerPlayer sp ? sp : null, item -> {});
        }

        // With a null player, everyone nearby hears the sound.
        level.playSound(null, worldPosition, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    private boolean isKitchenKnife(ItemStack stack) {
        return stack.getItem().builtInRegistryHolder().key().location().equals(KITCHEN_KNIFE_ID);
    }

    @Nullable
    private static RecipeType<?> getFdCuttingType() {
        if (!fdChecked) {
            // The flag is set before the lookup, so a missing or failed lookup is never retried.
            fdChecked = true;
            try {
                ResourceLocation id = ResourceLocation.fromNamespaceAndPath("farmersdelight", "cutting");
                RecipeType<?> type = BuiltInRegistries.RECIPE_TYPE.get(id);
                if (type != null) {
                    fdCuttingType = type;
                }
            } catch (Exception ignored) {}
        }
        return fdCuttingType;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The single slot is the only state that is saved.
        tag.put("Inventory", inventory.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Same content as the save, so the client holds the same stored item.
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        loadAdditional(pkt.getTag(), lookupProvider);
    }

    @Override
    public void setChanged() {
        // Because onContentsChanged calls this, every inventory change also sends a block update,
        // which delivers getUpdatePacket to clients.
        super.setChanged();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }
}
