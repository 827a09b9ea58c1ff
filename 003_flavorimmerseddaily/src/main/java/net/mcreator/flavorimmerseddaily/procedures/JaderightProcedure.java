package net.mcreator.flavorimmerseddaily.procedures;

import net.minecraft.world.level.block.Blocks;

public class JaderightProcedure {
	/**
	 * Returns nothing; the air block state and both coordinates are local and never leave this
	 * method.
	 */
	public static void execute() {
		Blocks.AIR.defaultBlockState();
		double X = 0;
		double Y = 0;
	}
}
