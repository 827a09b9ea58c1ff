/*
 * Defines the dryer appliance block, which hands ApplianceType.DRYER to the shared
 * AbstractCookingBlock base and supplies the matching DryerBlockEntity and registered block entity
 * type.
 */
package com.evmeto.block;

import com.evmeto.block.entity.AbstractCookingBlockEntity;
import com.evmeto.block.entity.DryerBlockEntity;
import com.evmeto.recipe.ApplianceType;
import com.evmeto.registration.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class DryerBlock extends AbstractCookingBlock {

    public DryerBlock(BlockBehaviour.Properties properties) {
        super(properties, ApplianceType.DRYER);
    }

    /**
     * simpleCodec rebuilds the block from its Properties through the constructor, so the appliance
     * type is fixed by the class and is not serialized.
     */
    public static final MapCodec<DryerBlock> CODEC = simpleCodec(DryerBlock::new);

    @Override
    protected MapCodec<DryerBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DryerBlockEntity(pos, state);
    }

    @Override
    protected BlockEntityType<? extends AbstractCookingBlockEntity> getBlockEntityType() {
        // Resolved from the registry supplier on each call; it must be the type that
        // DryerBlockEntity is registered under.
        return ModBlockEntities.DRYER.get();
    }
}
