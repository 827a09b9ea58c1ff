/*
 * Turns a held dish item into its matching placed block. When a sneaking entity triggers it and
 * the space one block above the given position is plain air, the main-hand item is compared
 * against a fixed table of 39 item-to-block pairs, and a match writes the paired block into that
 * space. Everything happens inside one static call that keeps no state between calls. The table is
 * a run of independent checks rather than a lookup map, so each new dish needs one more pair
 * written in the same form. Afterwards the held stack loses one item only if the space above is no
 * longer air.
 */
package net.mcreator.flavorimmerseddaily.procedures;

import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModBlocks;
import net.mcreator.flavorimmerseddaily.init.FlavorImmersedDailyModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Holds no fields and is never instantiated by the code shown; callers use only the static execute
 * method.
 */
public class DishPlacingProcedure {
	// While sneaking, places the block of the dish held in the main hand into the empty space above and uses up one item
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Without a target entity there is no hand to read, so nothing is placed or consumed; the
		// guard must come before isShiftKeyDown, which is called on the entity.
		if (entity == null)
			return;
		// Both conditions must hold or the call does nothing at all. BlockPos.containing floors
		// each coordinate, so for x = 10.7, y = 64.0, z = -3.2 the checked space is (10, 65, -4).
		// The comparison is against Blocks.AIR itself, so a space holding any other block,
		// including other air variants such as cave air, is treated as occupied and blocks
		// placement.
		if (entity.isShiftKeyDown() && Blocks.AIR == world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock()) {
			// Each check reads the main-hand stack again. An entity that is not a LivingEntity
			// yields ItemStack.EMPTY, whose item matches none of the dish items, so such an entity
			// never places anything. Flag 3 in setBlock combines the block-update and
			// send-to-clients flags, so neighbours react to the new block and players see it.
			if (FlavorImmersedDailyModItems.DRAWNEGGPLANT.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.BA_SI_QIE_ZI.get().defaultBlockState(), 3);
			// These are plain if statements rather than else-if, so every remaining pair is still
			// tested after a match. Each test compares the same held item, and a later match would
			// write its block to the same position.
			if (FlavorImmersedDailyModItems.BOILED_CHICKENWITH_SAUCE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.BAI_QIE_JI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.MIXEDCOLDDISHES.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.BAN_SI_XIAO_LIANG_CAI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.FRIEDLIVERTIPWITHSPINACH.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.BO_CAI_CHAO_GAN_JIAN.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.PINEAPPLE_SWEETAND_SOUR_PORK.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.BO_LUO_GU_LU_ROU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.FRIEDCOWPEA.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.CHAO_DOU_JUE_ZI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.FRIEDSPICYCHICKEN.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.CHAO_LA_ZI_JI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.CHICKENWITH_SCALLION_OIL.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.CONG_YOU_JI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.SALTEDEGGYOLKFRIEDCAULIFLOWER.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.XIAN_DAN_HUANG_CHAO_CAI_HUA.get().defaultBlockState(), 3);
			// Each pair here follows the same shape: the item is compared by identity with ==, so
			// only that exact registered item selects its block. Item count and any stack data
			// play no part in the choice.
			if (FlavorImmersedDailyModItems.SAUTEED_POTATO_GREEN_PEPPER_EGGPLANT.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.DI_SAN_XIAN.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.STIRFRIEDSTRINGBEANS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.GAN_BIAN_SI_JI_DOU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.KUNGPAOCHICKEN.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.GONG_BAO_JI_DING.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.STEWEDPORKWITHBROWNSAUCE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.HONG_SHAO_ROU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.STIRFRIEDBOILEDPORKSLICESINHOTSAUCE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.HUI_GUO_ROU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.PLEUROTUSERYNGIIWITHSALTANDPEPPER.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.JIAO_YAN_CHAO_GU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.CHINESECABBAGEINSOUP.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.KAI_SHUI_BAI_CAI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.COLACHICKENWINGS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.KE_LE_JI_CHI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.STEAMED_CHICKENWITH_CHILI_SAUCE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.KOU_SHUI_JI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.PRESERVEDEGGSALAD.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.LIANG_BAN_PI_DAN.get().defaultBlockState(), 3);
			// The placed block is always the default state of its block. Any properties, such as a
			// facing, come from that default rather than from the entity's direction.
			if (FlavorImmersedDailyModItems.TOMATOSALAD.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.LIANG_BAN_XI_HONG_SHI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.LINYIFRIEDCHICKEN.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.LIN_YI_CHAO_JI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.SPICYCABBAGE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.MA_LA_JUAN_XIN_CAI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.SPICYTOFU.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.MA_PO_DOU_FU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.BEANWITHSESAMESAUCE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.MA_ZHI_DOU_JIAO.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.SCRAMBLEDEGGSWITHFUNGUSANDCUCUMBER.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.MU_ER_HUANG_GUA_JI_DAN.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.STEAMEDFISH.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.QING_ZHENG_YU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.JAPANESEBRAISEDTOFU.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.RI_BEN_HONG_SHAO_DOU_FU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.POACHED_SPICY_SLICESOF_PORK.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.SHUI_ZHU_ROU_PIAN.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.SLICED_FISHIN_HOT_CHILI_OIL.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.SHUI_ZHU_YU.get().defaultBlockState(), 3);
			// A mismatch in one pair is not an error; the call simply moves on to the next check.
			// A held item found in no pair leaves the space untouched, and then the final check
			// consumes nothing.
			if (FlavorImmersedDailyModItems.FOURJOYMEATBALLS.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.SI_XI_WAN_ZI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.BOILED_FISHWITH_PICKLED_CABBAGEAND_CHILI.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.SUAN_CAI_YU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.MEATBALLSOUP.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.WAN_ZI_TANG.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.ZUCCHINISNACKMEAT.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.XI_HU_LU_CHAO_ROU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.SAUTEEDMUSHROOMSWITHRAPESEED.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.YOU_CAI_CHAO_XIANG_GU.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.FRIEDSHREDDEDPORKWITHSWEETANDSOURSAUCE.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.YU_XIANG_ROU_SI.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.FRIEDMEATWITHCUMINONION.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.ZI_RAN_YANG_CONG_CHAO_ROU_PIAN.get().defaultBlockState(), 3);
			// The last three pairs map the generic meat, mixed and fish dish items to their
			// blocks, exactly as the named dishes above them are mapped.
			if (FlavorImmersedDailyModItems.MEAT_DISH.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.MEATDISHBLOCK.get().defaultBlockState(), 3);
			if (FlavorImmersedDailyModItems.MIX_DISH.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.MIXDISHBLOCK.get().defaultBlockState(), 3);
			// This is the final pair. After it runs, the space above holds either the block placed
			// by a match or still plain air, since it was air on entry. The check below relies on
			// that difference to decide whether a placement happened. For example, holding 3 of a
			// dish with a match leaves 2, while holding an unmatched item leaves its stack
			// unchanged. When the count is 1, shrink empties the stack.
			if (FlavorImmersedDailyModItems.FISH_DISH.get() == (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem())
				world.setBlock(BlockPos.containing(x, y + 1, z), FlavorImmersedDailyModBlocks.FISHDISHBLOCK.get().defaultBlockState(), 3);
			// One item is used up only when a dish block now stands above.
			if (Blocks.AIR != world.getBlockState(BlockPos.containing(x, y + 1, z)).getBlock())
				(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).shrink(1);
		}
	}
}
