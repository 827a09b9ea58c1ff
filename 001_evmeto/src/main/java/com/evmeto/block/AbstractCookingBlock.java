package com.evmeto.block;

import com.evmeto.block.entity.AbstractCookingBlockEntity;
import com.evmeto.recipe.ApplianceType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Shared block of the menu appliances (dryer, pot, pressure cooker): a click opens the CookingMenu
 * of its block entity, the server ticks it, and breaking it drops what it holds.
 */
public abstract class AbstractCookingBlock extends BaseEntityBlock {

    /**
     * Kept for subclasses; this class only stores it.
     */
    protected final ApplianceType applianceType;

    protected AbstractCookingBlock(BlockBehaviour.Properties properties, ApplianceType applianceType) {
        super(properties);
        this.applianceType = applianceType;
    }

    /**
     * The type the subclass's newBlockEntity registers under; the ticker binds only to it.
     */
    protected abstract BlockEntityType<? extends AbstractCookingBlockEntity> getBlockEntityType();

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock draws nothing by default, so without MODEL the block would be invisible.
        return RenderShape.MODEL;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level,
                                               BlockPos pos, Player player, BlockHitResult hit) {
        // Client: report success and let the server open the menu
        if (level.isClientSide) return InteractionResult.SUCCESS;

        // A missing or different block entity opens no menu, but the click still counts as
        // handled.
        if (level.getBlockEntity(pos) instanceof AbstractCookingBlockEntity be) {
            // CookingMenu.fromNetwork reads this position back on the client.
            player.openMenu(be, buf -> buf.writeBlockPos(pos));
        }
        // SUCCESS on both outcomes, matching the client, which reports SUCCESS without knowing
        // whether a menu opened.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a real removal drops the contents, not a state change of the same block.
        if (!state.is(newState.getBlock()) && !level.isClientSide
                && level.getBlockEntity(pos) instanceof AbstractCookingBlockEntity be) {
            // The block entity is passed as the Container, so every slot it holds spills at this
            // position.
            Containers.dropContents(level, pos, be);
        }
        // Must run after the drop: the parent removes the block entity, and the drop could not
        // find it afterwards.
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks only on the server; the menu's data slots carry progress and heat to the client.
        if (level.isClientSide) return null;
        // createTickerHelper gives null when the asked type is not getBlockEntityType(), so only a
        // matching entity ticks.
        return createTickerHelper(type, getBlockEntityType(), AbstractCookingBlockEntity::serverTick);
    }
}
