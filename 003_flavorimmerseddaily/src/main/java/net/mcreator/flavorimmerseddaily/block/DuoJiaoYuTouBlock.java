/*
 * Defines a thin decorative block that faces one of the four horizontal directions. The facing is
 * set at placement from where the player is looking. It is kept in a single state property and is
 * turned by rotation and mirroring. The outline shape is chosen from that facing. Collision is
 * empty and light is not blocked, so players and light pass through the block.
 */
package net.mcreator.flavorimmerseddaily.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DuoJiaoYuTouBlock extends Block {
	/**
	 * Reuses the horizontal facing property, so the only values are north, east, south and west.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public DuoJiaoYuTouBlock() {
		// Hardness 1 and blast resistance 10. No occlusion keeps the faces of neighbouring blocks
		// drawn around this small model, and the lambda returning false means the block never
		// conducts redstone.
		super(BlockBehaviour.Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_()

				.m_60924_((bs, br, bp) -> false));
		// North is the registered default; placement replaces it with a direction taken from the
		// player.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	/**
	 * Returning true lets skylight pass straight down through the block.
	 */
	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	/**
	 * A light-block value of 0 means the block dims no light that passes through it.
	 */
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	/**
	 * Empty collision lets entities walk through the block, while the outline shape below is still
	 * used for selection.
	 */
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	/**
	 * Builds the union of boxes measured in sixteenths of a block. The box (2,0,2,14,1,14) is a
	 * plate running from 0.125 to 0.875 across and 1/16 high, and (6,1,6,10,4,10) is a 4×3×4 piece
	 * at its centre. The four small boxes are laid out differently for each facing.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape shape;
		switch (state.m_61143_(FACING)) {
		case NORTH -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(6, 1, 6, 10, 4, 10),
					m_49796_(4, 1, 3, 5, 2, 7),
					m_49796_(8, 1, 4, 12, 2, 5),
					m_49796_(2, 1, 10, 6, 2, 11),
					m_49796_(12, 1, 8, 13, 2, 12));
		}
		case EAST -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(6, 1, 6, 10, 4, 10),
					m_49796_(9, 1, 4, 13, 2, 5),
					m_49796_(11, 1, 8, 12, 2, 12),
					m_49796_(5, 1, 2, 6, 2, 6),
					m_49796_(4, 1, 12, 8, 2, 13));
		}
		case WEST -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(6, 1, 6, 10, 4, 10),
					m_49796_(3, 1, 11, 7, 2, 12),
					m_49796_(4, 1, 4, 5, 2, 8),
					m_49796_(10, 1, 10, 11, 2, 14),
					m_49796_(8, 1, 3, 12, 2, 4));
		}
		// Covers south, the only horizontal facing not matched above.
		default -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(6, 1, 6, 10, 4, 10),
					m_49796_(11, 1, 9, 12, 2, 13),
					m_49796_(4, 1, 11, 8, 2, 12),
					m_49796_(10, 1, 5, 14, 2, 6),
					m_49796_(3, 1, 4, 4, 2, 8));
		}
		}
		return shape;
	}

	/**
	 * Declares the facing property; the setValue calls on FACING depend on it being part of the
	 * state.
	 */
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	/**
	 * Takes the opposite of the player's horizontal look, so a player looking north places a block
	 * facing south, toward them.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	/**
	 * Passes the stored facing through the rotation; a 90° clockwise turn, for example, makes
	 * north into east.
	 */
	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	/**
	 * Asks the mirror for the rotation that matches the current facing, then rotates the whole
	 * state by it.
	 */
	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}
}
