package com.evmeto.block;

import com.evmeto.block.entity.FryingpanBlockEntity;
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
 * Frying pan: cooking oil and a recipe ingredient go in, an empty hand collects the output or else
 * starts frying (only on a dryer), and sneaking with an empty hand takes the ingredient, then the
 * oil, back.
 */
public class FryingpanBlock extends HorizontalApplianceBlock {

    public static final MapCodec<FryingpanBlock> CODEC = simpleCodec(FryingpanBlock::new);

    public FryingpanBlock(BlockBehaviour.Properties properties) {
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
        // An empty hand goes on to useWithoutItem, which collects, fries or takes items back.
        if (held.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // Client: consume, the server decides (recipes are only known there)
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        if (!(level.getBlockEntity(pos) instanceof FryingpanBlockEntity be)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // A copy goes in, so the pan never holds the player's own stack object.
        ItemStack rest;
        // Oil is tested first, so an item that counts as both oil and ingredient goes in as oil.
        if (be.isOilItem(held)) {
            rest = be.addOil(held.copy());
        } else if (be.isRecipeIngredient(held)) {
            rest = be.addIngredient(held.copy());
        } else {
            // Neither oil nor ingredient: the click falls through to the default interaction.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!player.isCreative()) {
            // Shrinks by what went in. For example, holding 8 with 7 returned shrinks the hand by
            // 1. Creative players keep the stack.
            held.shrink(held.getCount() - rest.getCount());
        }
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level,
                                               BlockPos pos, Player player, BlockHitResult hit) {
        // Client: always return SUCCESS to let server handle
        if (level.isClientSide) return InteractionResult.SUCCESS;

        if (!(level.getBlockEntity(pos) instanceof FryingpanBlockEntity be)) {
            return InteractionResult.PASS;
        }
        // Sneaking is checked before isWorking, so ingredient and oil can come out while a batch
        // runs.
        if (player.isShiftKeyDown()) {
            // The ingredient comes back first, then the oil.
            if (be.hasIngredient()) {
                player.getInventory().placeItemBackInInventory(be.removeIngredient());
            } else if (be.hasOil()) {
                player.getInventory().placeItemBackInInventory(be.removeOil());
            } else {
                // Nothing to take back: PASS.
                return InteractionResult.PASS;
            }
            return InteractionResult.SUCCESS;
        }
        // A batch still running is left alone; its results come out when its time is up.
        if (be.isWorking()) return InteractionResult.PASS;
        // A finished output is collected before any new frying can start.
        if (be.hasOutput()) {
            // collectOutput hands the result to the player and shows the oil left.
            be.collectOutput(player);
            return InteractionResult.SUCCESS;
        }
        // Refused off a dryer, without oil, or without a matching recipe.
        return be.startFrying() ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each pan owns its own entity, created at this position.
        return new FryingpanBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server; clients get state through block updates.
        if (level.isClientSide) return null;
        // serverTick takes only the entity, so the lambda drops level, position and state.
        return createTickerHelper(type, ModBlockEntities.FRYINGPAN.get(),
                (lvl, pos, st, be) -> FryingpanBlockEntity.serverTick(be));
    }
}
