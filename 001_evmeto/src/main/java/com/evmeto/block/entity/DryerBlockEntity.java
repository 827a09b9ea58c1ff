/*
 * Binds the shared cooking logic to the dryer appliance type and its registered block entity type.
 * Slots, heat rules and recipe filtering all follow from ApplianceType.DRYER, and opening the
 * block shows a CookingMenu over this entity.
 */
package com.evmeto.block.entity;

import com.evmeto.recipe.ApplianceType;
import com.evmeto.registration.ModBlockEntities;
import com.evmeto.screen.CookingMenu;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class DryerBlockEntity extends AbstractCookingBlockEntity {
    public DryerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DRYER.get(), pos, blockState, ApplianceType.DRYER);
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new CookingMenu(id, inv, this);
    }
}
