/*
 * Turns what sits in slots 0 to 3 of the block entity at the given position into its
 * campfire-cooking result, one slot at a time. After logging the m_8055_ value for that position,
 * it runs four identical passes. Each pass fetches the block entity and its item handler
 * capability again, matches that slot's item against the level's CampfireCookingRecipe list and
 * writes the result back into the same slot. The slots are independent: a slot with no matching
 * recipe is left as it is while the others still convert. Nothing happens when the world isn't a
 * Level or there is no block entity.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import java.util.Optional;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

public class BarbecueroastProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		FlavorImmersedDailyMod.LOGGER.info(world.m_8055_(BlockPos.m_274561_(x, y, z)));
		if (world instanceof Level _level) {
			BlockEntity blockEntity = _level.m_7702_(BlockPos.m_274561_(x, y, z));
			if (blockEntity != null)
				blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					// This check passes for any stack whose m_41720_ returns an Item, so empty
					// slots also reach the recipe lookup, and they are left alone when no recipe
					// matches.
					if (capability.getStackInSlot(0).m_41720_() instanceof Item) {
						// A copy goes into the one-slot SimpleContainer, so recipe matching works
						// on a copy rather than on the handler's own stack.
						ItemStack itemstack = capability.getStackInSlot(0).m_41777_();
						// Stays empty only when no recipe is found, and in that case it is never
						// written to the slot.
						ItemStack outputStack = ItemStack.f_41583_;

						// 创建一个SimpleContainer，并将物品堆放到容器中
						SimpleContainer container = new SimpleContainer(itemstack);

						// 查询是否有烧烤配方
						Optional<CampfireCookingRecipe> recipe = _level.m_7465_().m_44015_(RecipeType.f_44111_, container, _level);
						if (recipe.isPresent()) {
							CampfireCookingRecipe campfireRecipe = recipe.get();
							// The recipe result is copied before m_41764_(1) is applied, so the
							// recipe's own result stack is not altered.
							outputStack = campfireRecipe.m_8043_(_level.m_9598_()).m_41777_();
							outputStack.m_41764_(1);
							// The slot is overwritten whole, with no input kept: for example, five
							// raw items in slot 0 become this single result stack. A handler that
							// isn't IItemHandlerModifiable is left unchanged.
							if (capability instanceof IItemHandlerModifiable _modHandlerItemStack0)
								_modHandlerItemStack0.setStackInSlot(0, outputStack);
						}
					}
				});
		}
		// Same steps as the pass above, applied to slot 1.
		if (world instanceof Level _level) {
			BlockEntity blockEntity = _level.m_7702_(BlockPos.m_274561_(x, y, z));
			if (blockEntity != null)
				blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability.getStackInSlot(1).m_41720_() instanceof Item) {
						ItemStack itemstack = capability.getStackInSlot(1).m_41777_();
						ItemStack outputStack = ItemStack.f_41583_;

						// 创建一个SimpleContainer，并将物品堆放到容器中
						SimpleContainer container = new SimpleContainer(itemstack);

						// 查询是否有烧烤配方
						Optional<CampfireCookingRecipe> recipe = _level.m_7465_().m_44015_(RecipeType.f_44111_, container, _level);
						if (recipe.isPresent()) {
							CampfireCookingRecipe campfireRecipe = recipe.get();
							outputStack = campfireRecipe.m_8043_(_level.m_9598_()).m_41777_();
							outputStack.m_41764_(1);
							if (capability instanceof IItemHandlerModifiable _modHandlerItemStack1)
								_modHandlerItemStack1.setStackInSlot(1, outputStack);
						}
					}
				});
		}
		// Same steps again for slot 2, and the pass after this one does slot 3.
		if (world instanceof Level _level) {
			BlockEntity blockEntity = _level.m_7702_(BlockPos.m_274561_(x, y, z));
			if (blockEntity != null)
				blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability.getStackInSlot(2).m_41720_() instanceof Item) {
						ItemStack itemstack = capability.getStackInSlot(2).m_41777_();
						ItemStack outputStack = ItemStack.f_41583_;

						// 创建一个SimpleContainer，并将物品堆放到容器中
						SimpleContainer container = new SimpleContainer(itemstack);

						// 查询是否有烧烤配方
						Optional<CampfireCookingRecipe> recipe = _level.m_7465_().m_44015_(RecipeType.f_44111_, container, _level);
						if (recipe.isPresent()) {
							CampfireCookingRecipe campfireRecipe = recipe.get();
							outputStack = campfireRecipe.m_8043_(_level.m_9598_()).m_41777_();
							outputStack.m_41764_(1);
							if (capability instanceof IItemHandlerModifiable _modHandlerItemStack2)
								_modHandlerItemStack2.setStackInSlot(2, outputStack);
						}
					}
				});
		}
		if (world instanceof Level _level) {
			BlockEntity blockEntity = _level.m_7702_(BlockPos.m_274561_(x, y, z));
			if (blockEntity != null)
				blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(capability -> {
					if (capability.getStackInSlot(3).m_41720_() instanceof Item) {
						ItemStack itemstack = capability.getStackInSlot(3).m_41777_();
						ItemStack outputStack = ItemStack.f_41583_;

						// 创建一个SimpleContainer，并将物品堆放到容器中
						SimpleContainer container = new SimpleContainer(itemstack);

						// 查询是否有烧烤配方
						Optional<CampfireCookingRecipe> recipe = _level.m_7465_().m_44015_(RecipeType.f_44111_, container, _level);
						if (recipe.isPresent()) {
							CampfireCookingRecipe campfireRecipe = recipe.get();
							outputStack = campfireRecipe.m_8043_(_level.m_9598_()).m_41777_();
							outputStack.m_41764_(1);
							if (capability instanceof IItemHandlerModifiable _modHandlerItemStack3)
								_modHandlerItemStack3.setStackInSlot(3, outputStack);
						}
					}
				});
		}
	}
}
