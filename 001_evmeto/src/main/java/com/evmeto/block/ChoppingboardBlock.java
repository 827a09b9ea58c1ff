package com.evmeto.block;

import com.evmeto.block.entity.ChoppingboardBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Chopping board: an item goes on the board, the kitchen knife cuts it, and an empty hand takes
 * it back.
 */
public class ChoppingboardBlock extends HorizontalApplianceBlock {

    // The block entity's own knife check is private, so the knife is matched here by its id too
    private static final ResourceLocation KITCHEN_KNIFE_ID =
            ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "kitchenknife");

    /**
     * simpleCodec rebuilds the block from its properties alone; codec() hands out this instance.
     */
    public static final MapCodec<ChoppingboardBlock> CODEC = simpleCodec(ChoppingboardBlock::new);

    public ChoppingboardBlock(BlockBehaviour.Properties properties) {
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
        // An empty hand goes on to useWithoutItem, which takes the item off the board.
        if (held.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        // Client: consume, the server decides (recipes are only known there)
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;

        // Without a board entity, the click goes on to the default interaction.
        if (!(level.getBlockEntity(pos) instanceof ChoppingboardBlockEntity be)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // The knife cuts what lies on the board; one result per use, and the knife wears.
        if (isKitchenKnife(held)) {
            // FAIL ends the click without reaching useWithoutItem, so a refused cut never takes
            // the item off the board.
            return be.processWithTool(held, player) ? ItemInteractionResult.SUCCESS : ItemInteractionResult.FAIL;
        }

        if (be.canAddItem(held)) {
            // A copy goes in, so the board never holds the player's own stack object.
            ItemStack rest = be.addItem(held.copy());
            if (!player.isCreative()) {
                // Shrinks by what went in. For example, holding 16 with 15 returned shrinks the
                // hand by 1. Creative players keep the whole stack.
                held.shrink(held.getCount() - rest.getCount());
            }
            return ItemInteractionResult.SUCCESS;
        }
        // An item the board refuses falls through to useWithoutItem.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level,
                                               BlockPos pos, Player player, BlockHitResult hit) {
        // Client: always return SUCCESS to let server handle
        if (level.isClientSide) return InteractionResult.SUCCESS;

        if (!(level.getBlockEntity(pos) instanceof ChoppingboardBlockEntity be) || be.isEmpty()) {
            // Nothing on the board: PASS, and nothing is handed out.
            return InteractionResult.PASS;
        }
        // placeItemBackInInventory drops whatever does not fit at the player.
        player.getInventory().placeItemBackInInventory(be.removeItem());
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ChoppingboardBlockEntity(pos, state);
    }

    @SuppressWarnings("deprecation")
    private boolean isKitchenKnife(ItemStack stack) {
        // Matched by registry id, so this class needs no reference to the knife's item class. The
        // suppression covers the deprecated builtInRegistryHolder.
        return stack.getItem().builtInRegistryHolder().key().location().equals(KITCHEN_KNIFE_ID);
    }
}
