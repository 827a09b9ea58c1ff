/*
 * Runs a heated appliance that turns the items in its input slots into a recipe result, one server
 * tick at a time. serverTick first refreshes heat from the block below. It then finds the first
 * cooking recipe for this appliance that matches the inputs and checks that the output slot has
 * room. Progress advances until the recipe's time is reached, and cookRecipe then uses up one item
 * per ingredient, fills the output and container slots and awards experience. The ApplianceType
 * fixes the slot layout and the sided access that hoppers and similar blocks see. Progress, total
 * time and heat reach menus through dataAccess, while progress and items are saved and sent to
 * clients.
 */
package com.evmeto.block.entity;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.recipe.CookingRecipe;
import com.evmeto.recipe.CookingRecipeInput;
import com.evmeto.recipe.ModRecipeTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractCookingBlockEntity extends BlockEntity implements MenuProvider, WorldlyContainer {
    /**
     * Supplies the inventory size, the slot indices, whether fuel is needed and the name that
     * recipes are filtered by; it is fixed for the life of the block entity.
     */
    private final ApplianceType applianceType;

    /**
     * Sized once in the constructor from the appliance type; loading clears and refills this list
     * in place rather than replacing it.
     */
    private NonNullList<ItemStack> items;
    /**
     * Ticks spent on the current cook: reset to 0 when a cook finishes, decayed while cooking is
     * stalled and cleared when no recipe matches.
     */
    private int cookingProgress;
    private int cookingTotalTime;
    /**
     * Always 0 or 1 as set by updateHeatLevel; it is not saved, so the first server tick after
     * loading recomputes it.
     */
    private int heatLevel;

    /**
     * Exposes the three ints to menus by index: 0 is progress, 1 is total time and 2 is heat. An
     * unknown index reads as 0 and writes to it are ignored, and getCount must stay 3 to match.
     */
    protected final ContainerData dataAccess = new ContainerData() {
        public int get(int index) {
            return switch (index) {
                case 0 -> cookingProgress;
                case 1 -> cookingTotalTime;
                case 2 -> heatLevel;
                default -> 0;
            };
        }

        public void set(int index, int value) {
            switch (index) {
                case 0 -> cookingProgress = value;
                case 1 -> cookingTotalTime = value;
                case 2 -> heatLevel = value;
            }
        }

        public int getCount() {
            return 3;
        }
    };

    public AbstractCookingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, ApplianceType applianceType) {
        super(type, pos, state);
        this.applianceType = applianceType;
        // Every slot starts empty, at the size the appliance type gives.
        this.items = NonNullList.withSize(applianceType.getInventorySize(), ItemStack.EMPTY);
    }

    public ApplianceType getApplianceType() {
        return applianceType;
    }

    public int getCookingProgress() {
        return cookingProgress;
    }

    public int getCookingTotalTime() {
        return cookingTotalTime;
    }

    public int getHeatLevel() {
        return heatLevel;
    }

    public ContainerData getDataAccess() {
        return dataAccess;
    }

    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    protected ItemStack getStackInSlot(int index) {
        return items.get(index);
    }

    protected void setStackInSlot(int index, ItemStack stack) {
        items.set(index, stack);
    }

    protected void setCookingTotalTime(int time) {
        this.cookingTotalTime = time;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractCookingBlockEntity be) {
        // Heat is refreshed first so that isHeated and canCook below see the block currently under
        // the appliance.
        be.updateHeatLevel(level, pos);

        boolean dirty = false;
        RecipeHolder<CookingRecipe> recipe = be.findMatchingRecipe();

        if (be.isHeated() && recipe != null && be.canCook(recipe.value())) {
            // A cooking time of zero finishes within the same tick and leaves progress untouched.
            if (recipe.value().getCookingTime() == 0) {
                be.cookRecipe(recipe.value());
                dirty = true;
            } else {
                be.cookingProgress++;
                // The recipe being cooked sets the target, so each cook takes its own recipe's time.
                be.cookingTotalTime = recipe.value().getCookingTime();
                // Example: with a time of 200, progress reaches 200 on the 200th heated tick, is
                // reset to 0, and one batch is cooked.
                if (be.cookingProgress >= be.cookingTotalTime) {
                    be.cookingProgress = 0;
                    be.cookRecipe(recipe.value());
                    dirty = true;
                }
            }
        } else if (be.cookingProgress > 0) {
            // When heat is gone or the output is blocked, progress drops by 2 per tick and stops
            // at 0, so 5 goes to 3, then 1, then 0.
            be.cookingProgress = Math.max(0, be.cookingProgress - 2);
        }

        // Taking the inputs away drops partial progress at once instead of letting it decay.
        if (recipe == null && be.cookingProgress > 0) {
            be.cookingProgress = 0;
        }

        // Only a finished cook marks the block changed, so the new slot contents get saved.
        if (dirty) {
            setChanged(level, pos, state);
        }
    }

    private void updateHeatLevel(Level level, BlockPos pos) {
        // An appliance without fuel counts as heated at level 1 whatever is below it.
        if (!applianceType.needsFuel()) {
            this.heatLevel = 1;
            return;
        }

        // Fire, a lit campfire, magma or lava directly below gives heat 1; anything else gives 0.
        BlockState below = level.getBlockState(pos.below());
        if (below.getBlock() == Blocks.FIRE) {
            this.heatLevel = 1;
        } else if (below.getBlock() instanceof CampfireBlock && below.getValue(CampfireBlock.LIT)) {
            this.heatLevel = 1;
        } else if (below.getBlock() == Blocks.MAGMA_BLOCK) {
            this.heatLevel = 1;
        } else if (below.getBlock() == Blocks.LAVA) {
            this.heatLevel = 1;
        } else {
            this.heatLevel = 0;
        }
    }

    public boolean isHeated() {
        // For a fuel-free appliance this is true even before the first tick has set heatLevel.
        return !applianceType.needsFuel() || heatLevel > 0;
    }

    @Nullable
    protected RecipeHolder<CookingRecipe> findMatchingRecipe() {
        // Returns null on the client and when the entity has no level, so recipes are only looked
        // up on the server.
        if (level == null || level.isClientSide) return null;

        // Collects the first getInputSlots slots in order, empty ones included; an empty input
        // returns null before any recipe is searched.
        List<ItemStack> inputItems = new ArrayList<>();
        for (int i = 0; i < applianceType.getInputSlots(); i++) {
            inputItems.add(items.get(i));
        }
        CookingRecipeInput input = new CookingRecipeInput(inputItems);
        if (input.isEmpty()) return null;

        // A recipe with no appliance name applies to every appliance; among the recipes left, the
        // first match in recipe manager order wins.
        return ((ServerLevel) level).getRecipeManager()
                .getAllRecipesFor(ModRecipeTypes.COOKING.get())
                .stream()
                .filter(h -> {
                    String app = h.value().getAppliance();
                    return app.isEmpty() || app.equals(applianceType.getName());
                })
                .filter(h -> h.value().matches(input, level))
                .findFirst()
                .orElse(null);
    }

    protected boolean canCook(CookingRecipe recipe) {
        // The recipe's minimum heat is compared with heatLevel, which is 0 or 1 at this point.
        if (recipe.getMinHeat() > heatLevel) return false;

        ItemStack output = items.get(applianceType.getOutputSlot());
        ItemStack result = recipe.getResult();
        // An empty output always fits. Otherwise the result must be the same item with the same
        // components, and the sum must stay within the smaller max stack size: 60 plus a result of
        // 4 fits a 64 stack, but 61 plus 4 does not.
        if (output.isEmpty()) return true;
        if (!ItemStack.isSameItemSameComponents(output, result)) return false;
        return output.getCount() + result.getCount() <= Math.min(output.getMaxStackSize(), result.getMaxStackSize());
    }

    /**
     * Each input slot gives at most one item, to the first ingredient it still satisfies, and that
     * ingredient is used up. The ingredients are first ordered as CookingRecipe.matches pairs
     * them, so each slot feeds the ingredient it matched.
     */
    protected void cookRecipe(CookingRecipe recipe) {
        // Copied, so removing used ingredients leaves the recipe's own list intact.
        List<Ingredient> remaining = new ArrayList<>(recipe.getIngredients());
        CookingRecipe.orderIngredients(items.subList(0, applianceType.getInputSlots()).stream()
                .filter(s -> !s.isEmpty()).toList(), remaining, 0);

        for (int i = 0; i < applianceType.getInputSlots(); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty()) continue;
            for (int j = 0; j < remaining.size(); j++) {
                if (remaining.get(j).test(stack)) {
                    // The stack shrinks in place; a stack brought down to nothing reads as empty
                    // afterwards.
                    stack.shrink(1);
                    remaining.remove(j);
                    break;
                }
            }
        }

        // The result is copied so the recipe's stored stack never ends up in a slot; serverTick
        // already ran canCook to confirm the output can take it.
        ItemStack result = recipe.getResult().copy();
        ItemStack outSlot = items.get(applianceType.getOutputSlot());
        if (outSlot.isEmpty()) {
            items.set(applianceType.getOutputSlot(), result);
        } else {
            outSlot.grow(result.getCount());
        }

        // A container that the container slot cannot take, a different item or no room left, drops
        // at the block.
        if (applianceType.hasContainer() && recipe.getContainer().isPresent()) {
            ItemStack container = recipe.getContainer().get().copy();
            if (!container.isEmpty()) {
                ItemStack cSlot = items.get(applianceType.getContainerSlot());
                if (cSlot.isEmpty()) {
                    items.set(applianceType.getContainerSlot(), container);
                } else if (ItemStack.isSameItemSameComponents(cSlot, container)
                        && cSlot.getCount() + container.getCount() <= cSlot.getMaxStackSize()) {
                    cSlot.grow(container.getCount());
                } else if (level != null) {
                    Containers.dropItemStack(level, worldPosition.getX() + 0.5, worldPosition.getY() + 0.5,
                            worldPosition.getZ() + 0.5, container);
                }
            }
        }

        // Experience is awarded only on the server, which the ServerLevel cast in awardExperience
        // depends on.
        if (recipe.getExperience() > 0 && level != null && !level.isClientSide) {
            awardExperience(recipe.getExperience());
        }
    }

    /**
     * Awards the whole points at the block, and the fraction as one more point with that chance,
     * so 0.7 gives 1 point seven times in ten. Server side only.
     */
    protected void awardExperience(float experience) {
        int xp = (int) experience;
        // Example: 2.3 gives 2 points, or 3 when the random float falls below 0.3.
        if (level.random.nextFloat() < experience - xp) xp++;
        ExperienceOrb.award((ServerLevel) level, getBlockPos().getCenter(), xp);
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // The bottom face exposes only the output slot and, when there is one, the container slot.
        // Every other face exposes the input slots, counted from getInputStartSlot.
        if (side == Direction.DOWN) {
            if (applianceType.hasContainer()) {
                return new int[]{applianceType.getOutputSlot(), applianceType.getContainerSlot()};
            }
            return new int[]{applianceType.getOutputSlot()};
        }
        int[] slots = new int[applianceType.getInputSlots()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = applianceType.getInputStartSlot() + i;
        }
        return slots;
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, @Nullable Direction direction) {
        // Any item may enter any input slot through any face; neither the item nor the side is
        // checked.
        return index >= applianceType.getInputStartSlot() && index < applianceType.getInputStartSlot() + applianceType.getInputSlots();
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        // Only the output and container slots can be taken from, whatever the side.
        return index == applianceType.getOutputSlot() || (applianceType.hasContainer() && index == applianceType.getContainerSlot());
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int i) {
        // An out-of-range index reads as an empty stack instead of throwing.
        return i >= 0 && i < items.size() ? items.get(i) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int i, int count) {
        // setChanged is called only when something was actually taken.
        ItemStack removed = ContainerHelper.removeItem(items, i, count);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int i) {
        // Takes the whole stack without calling setChanged.
        return ContainerHelper.takeItem(items, i);
    }

    @Override
    public void setItem(int i, ItemStack stack) {
        // An out-of-range index is ignored. An oversized stack is stored first and then trimmed to
        // the container's max stack size.
        if (i >= 0 && i < items.size()) {
            items.set(i, stack);
            if (stack.getCount() > this.getMaxStackSize()) {
                stack.setCount(this.getMaxStackSize());
            }
            setChanged();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays valid only while this same entity is at its position and the player is
        // within 8 blocks (64 is 8 squared).
        return level != null &&
                level.getBlockEntity(worldPosition) == this &&
                player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void clearContent() {
        items.clear();
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Nullable
    @Override
    public abstract AbstractContainerMenu createMenu(int id, Inventory inv, Player player);

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("CookingProgress", cookingProgress);
        tag.putInt("CookingTotalTime", cookingTotalTime);
        ContainerHelper.saveAllItems(tag, items, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        cookingProgress = tag.getInt("CookingProgress");
        cookingTotalTime = tag.getInt("CookingTotalTime");
        // Saved data leaves out empty slots, so the slots are emptied before loading.
        items.clear();
        ContainerHelper.loadAllItems(tag, items, registries);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The client update carries the full save, items included, so the client holds the same
        // slots.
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
        // Goes through loadAdditional, so any slot missing from the packet becomes empty on the
        // client.
        loadAdditional(pkt.getTag(), lookupProvider);
    }

    /**
     * A single wrapper over this container, created with the entity; getItemHandler returns the
     * same instance on every call.
     */
    private final IItemHandler itemHandler = new InvWrapper(this);
    public IItemHandler getItemHandler() { return itemHandler; }
}
