package com.evmeto.block;

import com.evmeto.block.entity.SqueezingmachineBlockEntity;
import com.evmeto.registration.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Squeezing machine: a recipe item goes in, an empty hand collects the output or else starts the
 * batches, and sneaking with an empty hand takes the input back.
 */
public class SqueezingmachineBlock extends HorizontalApplianceBlock {

    /**
     * simpleCodec rebuilds the block from its properties alone; codec() hands out this instance.
     */
    public static final MapCodec<SqueezingmachineBlock> CODEC = simpleCodec(SqueezingmachineBlock::new);

    public SqueezingmachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack held, BlockState state, Level level,
                                              BlockPos pos, Player player, InteractionHand hand,
                                              BlockHitResult hit) {
        // An empty hand goes on to useWithoutItem: collect, start or take back.
        if (held.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // Client: consume, the server decides (recipes are only known there)
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        // Only recipe items go in; anything else falls through to the default interaction.
        if (level.getBlockEntity(pos) instanceof SqueezingmachineBlockEntity be && be.isRecipeItem(held)) {
            // A copy goes in, so the machine never holds the player's own stack object.
            ItemStack rest = be.addInput(held.copy());
            if (!player.isCreative()) {
                // Shrinks by what went in. For example, holding 12 with 4 returned shrinks the
                // hand by 8. Creative players keep the stack.
                held.shrink(held.getCount() - rest.getCount());
            }
            return ItemInteractionResult.SUCCESS;
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level,
                                               BlockPos pos, Player player, BlockHitResult hit) {
        // Client: always return SUCCESS to let server handle
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // Without a machine entity: PASS.
        if (!(level.getBlockEntity(pos) instanceof SqueezingmachineBlockEntity be)) {
            return InteractionResult.PASS;
        }
        // Sneaking is checked before isWorking, so the input can come out while a batch runs.
        if (player.isShiftKeyDown()) {
            // No input to take back: PASS.
            if (!be.hasInput()) return InteractionResult.PASS;
            player.getInventory().placeItemBackInInventory(be.removeInput());
            return InteractionResult.SUCCESS;
        }
        // A batch still running is left alone; its results come out when its time is up.
        if (be.isWorking()) return InteractionResult.PASS;
        // A finished output is collected before a new run can start.
        if (be.hasOutput()) {
            player.getInventory().placeItemBackInInventory(be.collectOutput());
            return InteractionResult.SUCCESS;
        }
        // A refused start gives PASS.
        return be.startProcessing() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each machine owns its own entity, created at this position.
        return new SqueezingmachineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server; clients get state through block updates.
        if (level.isClientSide) return null;
        // serverTick takes only the entity, so the lambda drops level, position and state.
        return createTickerHelper(type, ModBlockEntities.SQUEEZINGMACHINE.get(),
                (lvl, pos, st, be) -> SqueezingmachineBlockEntity.serverTick(be));
    }
}
