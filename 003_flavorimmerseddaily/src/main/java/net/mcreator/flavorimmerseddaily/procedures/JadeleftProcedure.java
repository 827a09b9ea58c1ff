package net.mcreator.flavorimmerseddaily.procedures;

import net.minecraft.world.level.block.Blocks;

/**
 * Takes no arguments and returns nothing, so callers pass no world or entity context.
 */
public class JadeleftProcedure {
	public static void execute() {
		Blocks.AIR.defaultBlockState();
	}
}
