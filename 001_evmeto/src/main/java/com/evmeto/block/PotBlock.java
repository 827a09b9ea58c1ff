/*
 * Defines the pot appliance block: it passes ApplianceType.POT to the AbstractCookingBlock base
 * and pairs itself with PotBlockEntity and the POT block entity type.
 */
package com.evmeto.block;

import com.evmeto.block.entity.AbstractCookingBlockEntity;
import com.evmeto.block.entity.PotBlockEntity;
import com.evmeto.recipe.ApplianceType;
import com.evmeto.registration.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PotBlock extends AbstractCookingBlock {

    public PotBlock(BlockBehaviour.Properties properties) {
        super(properties, ApplianceType.POT);
    }

    /**
     * The codec only carries Properties and rebuilds the block through the constructor, so POT is
     * always the appliance type it restores.
     */
    public static final MapCodec<PotBlock> CODEC = simpleCodec(PotBlock::new);

    @Override
    protected MapCodec<PotBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PotBlockEntity(pos, state);
    }

    @Override
    protected BlockEntityType<? extends AbstractCookingBlockEntity> getBlockEntityType() {
        // Fetched from the registry supplier at call time; it must match the type PotBlockEntity
        // is registered with.
        return ModBlockEntities.POT.get();
    }
}
