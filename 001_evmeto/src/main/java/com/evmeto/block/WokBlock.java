package com.evmeto.block;

import com.evmeto.block.entity.WokBlockEntity;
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
 * Wok: items go in one at a time, an empty hand stirs, and sneaking with an empty hand once the
 * stirs are done finishes the dish.
 */
public class WokBlock extends HorizontalApplianceBlock {

    /**
     * simpleCodec rebuilds the block from its properties alone; codec() hands out this instance.
     */
    public static final MapCodec<WokBlock> CODEC = simpleCodec(WokBlock::new);

    public WokBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * An item in hand goes in as a single item while the wok has room; otherwise the click falls
     * through to useWithoutItem.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack held, BlockState state, Level level,
                                              BlockPos pos, Player player, InteractionHand hand,
                                              BlockHitResult hit) {
        // The wok's contents reach the client, so both sides can decide whether it has room.
        if (held.isEmpty() || !(level.getBlockEntity(pos) instanceof WokBlockEntity be) || !be.canAddItem()) {
            // An empty hand or a full wok falls through to useWithoutItem. Clicking a full wok
            // with an item therefore stirs it.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // The client reports SUCCESS only after the same room check, so both sides agree on
        // whether the item goes in.
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        // addItem stores the copy it is given, so it gets exactly one item.
        be.addItem(held.copyWithCount(1));
        if (!player.isCreative()) {
            // One item per click, whatever the stack size. Creative players keep it.
            held.shrink(1);
        }
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level,
                                               BlockPos pos, Player player, BlockHitResult hit) {
        // Client: always return SUCCESS to let server handle
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // Without a wok entity: PASS.
        if (!(level.getBlockEntity(pos) instanceof WokBlockEntity be)) {
            return InteractionResult.PASS;
        }

        // Sneaking finishes the dish once it has been stirred enough; any other click stirs.
        if (player.isShiftKeyDown() && be.getStirCount() >= be.getRequiredStirs()) {
            // finishCooking receives the level and position along with the wok.
            be.finishCooking(level, pos);
        } else {
            be.stirFry(player);
        }
        // Once a wok entity is found, every empty-hand click counts as handled.
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each wok owns its own entity, created at this position.
        return new WokBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server; the toss countdown reaches the client through block updates.
        if (level.isClientSide) return null;
        // The wok ticks through its own tick(); level, position and state go unused.
        return createTickerHelper(type, ModBlockEntities.WOK.get(),
                (lvl, pos, st, be) -> be.tick());
    }
}
