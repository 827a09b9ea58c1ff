package com.evmeto.block;

import com.evmeto.block.entity.MortarBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Mortar: a recipe item goes in, an empty hand grinds it, and sneaking with an empty hand takes
 * it back. It has no facing: nothing draws it turned.
 */
public class MortarBlock extends BaseEntityBlock {

    /**
     * simpleCodec rebuilds the block from its properties alone; codec() hands out this instance.
     */
    public static final MapCodec<MortarBlock> CODEC = simpleCodec(MortarBlock::new);

    public MortarBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock draws nothing by default; MODEL makes the block model render.
        return RenderShape.MODEL;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack held, BlockState state, Level level,
                                              BlockPos pos, Player player, InteractionHand hand,
                                              BlockHitResult hit) {
        // An empty hand goes on to useWithoutItem, which grinds or takes the item back.
        if (held.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // Client: consume, the server decides (recipes are only known there)
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        // Only recipe items go in; anything else falls through to the default interaction.
        if (level.getBlockEntity(pos) instanceof MortarBlockEntity be && be.isRecipeItem(held)) {
            // A copy goes in, so the mortar never holds the player's own stack object.
            ItemStack rest = be.addItem(held.copy());
            if (!player.isCreative()) {
                // Shrinks by what went in. For example, holding 10 with 9 returned shrinks the
                // hand by 1. Creative players keep the stack.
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

        // An empty mortar gives PASS, whether or not the player sneaks.
        if (!(level.getBlockEntity(pos) instanceof MortarBlockEntity be) || be.isEmpty()) {
            return InteractionResult.PASS;
        }
        // Sneaking takes the item back; a plain click grinds.
        if (player.isShiftKeyDown()) {
            player.getInventory().placeItemBackInInventory(be.removeItem());
            return InteractionResult.SUCCESS;
        }
        // One result per grind
        return be.processStored(player) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    /**
     * There is no ticker override, so the mortar changes only when clicked.
     */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each mortar owns its own entity, created at this position.
        return new MortarBlockEntity(pos, state);
    }
}
