/*
 * Gives the appliance blocks that face their placer one FACING property, declared in the state
 * definition, defaulted to north, set at placement and kept in step when structures are rotated or
 * mirrored. Subclasses add their own codec, block entity and clicks.
 */
package com.evmeto.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Shared block of the appliances that face the player who placed them (board, pan, squeezer, wok,
 * jar, teapot, mincer): the horizontal FACING their renderers read, its placement, rotation and
 * mirroring, and a model render shape.
 */
public abstract class HorizontalApplianceBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    protected HorizontalApplianceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The super constructor has already built stateDefinition from createBlockStateDefinition,
        // so FACING exists here to be set.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the player's look direction turns the front toward them: a player
        // looking east places a block facing west.
        return this.defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        // The mirror becomes a rotation for the current facing, so rotate does the turning.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }
}
