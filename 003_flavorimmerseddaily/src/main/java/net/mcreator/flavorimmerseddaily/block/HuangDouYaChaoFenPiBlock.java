/*
 * Defines a non-solid decorative block with four horizontal facings. The facing is picked at
 * placement and stored in one state property. Rotation and mirroring read and rewrite that
 * property, and the outline shape is looked up from it. Nothing collides with the block and it
 * blocks no light.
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

public class HuangDouYaChaoFenPiBlock extends Block {
	/**
	 * Takes the shared horizontal facing property, so only the four compass directions can be
	 * stored.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public HuangDouYaChaoFenPiBlock() {
		// Sets hardness 1 and blast resistance 10 and turns off occlusion so blocks behind the
		// model still render. The false-returning lambda keeps the block from ever acting as a
		// redstone conductor.
		super(BlockBehaviour.Properties.m_284310_().m_280658_(NoteBlockInstrument.BASEDRUM).m_60918_(SoundType.f_56736_).m_60913_(1f, 10f).m_60955_()

				.m_60924_((bs, br, bp) -> false));
		// Starts the default state facing north.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	/**
	 * True means skylight is passed down through the block, not stopped.
	 */
	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	/**
	 * Zero light-block value: light passes through undimmed.
	 */
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	/**
	 * No collision volume, so entities move through the block even though it shows a selection
	 * outline.
	 */
	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	/**
	 * Joins a base plate with six boxes, all in 1/16-block units. For north, (8,1,3,10,5,9) rises
	 * to 5/16, the tallest part, while the side pieces stop at 3/16. The other facings give the
	 * same pieces with their x and z placed differently.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape shape;
		switch (state.m_61143_(FACING)) {
		case NORTH -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(3, 1, 5, 5, 3, 10),
					m_49796_(12, 1, 5, 14, 3, 10),
					m_49796_(10, 1, 3, 12, 3, 8),
					m_49796_(6, 1, 10, 11, 3, 12),
					m_49796_(6, 1, 4, 8, 4, 10),
					m_49796_(8, 1, 3, 10, 5, 9));
		}
		case EAST -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(6, 1, 3, 11, 3, 5),
					m_49796_(6, 1, 12, 11, 3, 14),
					m_49796_(8, 1, 10, 13, 3, 12),
					m_49796_(4, 1, 6, 6, 3, 11),
					m_49796_(6, 1, 6, 12, 4, 8),
					m_49796_(7, 1, 8, 13, 5, 10));
		}
		case WEST -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(5, 1, 11, 10, 3, 13),
					m_49796_(5, 1, 2, 10, 3, 4),
					m_49796_(3, 1, 4, 8, 3, 6),
					m_49796_(10, 1, 5, 12, 3, 10),
					m_49796_(4, 1, 8, 10, 4, 10),
					m_49796_(3, 1, 6, 9, 5, 8));
		}
		// Reached only for south, since the property holds no other value here.
		default -> {
				shape = Shapes.m_83124_(m_49796_(2, 0, 2, 14, 1, 14),
					m_49796_(11, 1, 6, 13, 3, 11),
					m_49796_(2, 1, 6, 4, 3, 11),
					m_49796_(4, 1, 8, 6, 3, 13),
					m_49796_(5, 1, 4, 10, 3, 6),
					m_49796_(8, 1, 6, 10, 4, 12),
					m_49796_(6, 1, 7, 8, 5, 13));
		}
		}
		return shape;
	}

	/**
	 * Registers FACING in the state definition, which each state lookup and set in this block
	 * requires.
	 */
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	/**
	 * Stores the reverse of the player's horizontal facing, so the block's front turns toward
	 * whoever places it: placed while looking east, it faces west.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	/**
	 * Gets the new facing from the rotation applied to the current one.
	 */
	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	/**
	 * Converts the mirror into a rotation for the current facing and applies it to the state.
	 */
	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}
}
