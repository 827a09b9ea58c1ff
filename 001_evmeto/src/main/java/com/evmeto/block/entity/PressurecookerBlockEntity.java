/*
 * Pressure cooker appliance: it supplies only its registered block-entity type and
 * ApplianceType.PRESSURECOOKER to the shared cooking base class and opens the same CookingMenu as
 * the pot, so all of its matching and cooking comes from the base class.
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

/**
 * Pressure Cooker Block Entity - 壓力鍋
 */
public class PressurecookerBlockEntity extends AbstractCookingBlockEntity {

    public PressurecookerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.PRESSURECOOKER.get(), pos, blockState, ApplianceType.PRESSURECOOKER);
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int i, Inventory inv, Player player) {
        return new CookingMenu(i, inv, this);
    }
}
