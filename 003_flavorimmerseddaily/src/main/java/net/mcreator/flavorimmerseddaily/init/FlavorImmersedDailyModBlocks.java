/*
 * Registers the mod's placeable dish blocks. Every field is a handle from one deferred block
 * register, and each goes through the dish() factory, so all of them share the same sound,
 * strength and rendering flag. The handles resolve only after the register has been attached to
 * the mod event bus and the block registry event has run, so calling get() earlier fails.
 */
package net.mcreator.flavorimmerseddaily.init;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Class loading creates the handles in field order, and that is the order in which the register
 * adds the blocks.
 */
public class FlavorImmersedDailyModBlocks {
	/**
	 * Scoped to the mod id, so a name such as bai_qie_ji becomes a block id under that namespace.
	 * Registering one name twice throws when the second field is initialised.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks(FlavorImmersedDailyMod.MODID);
	// The placed dishes of DishPlacingProcedure. They have no block items: the dish items
	// in FlavorImmersedDailyModItems place them.
	public static final DeferredBlock<Block> BA_SI_QIE_ZI = dish("ba_si_qie_zi");
	public static final DeferredBlock<Block> BAI_QIE_JI = dish("bai_qie_ji");
	public static final DeferredBlock<Block> BAN_SI_XIAO_LIANG_CAI = dish("ban_si_xiao_liang_cai");
	public static final DeferredBlock<Block> BO_CAI_CHAO_GAN_JIAN = dish("bo_cai_chao_gan_jian");
	public static final DeferredBlock<Block> BO_LUO_GU_LU_ROU = dish("bo_luo_gu_lu_rou");
	public static final DeferredBlock<Block> CHAO_DOU_JUE_ZI = dish("chao_dou_jue_zi");
	public static final DeferredBlock<Block> CHAO_LA_ZI_JI = dish("chao_la_zi_ji");
	public static final DeferredBlock<Block> CONG_YOU_JI = dish("cong_you_ji");
	public static final DeferredBlock<Block> XIAN_DAN_HUANG_CHAO_CAI_HUA = dish("xian_dan_huang_chao_cai_hua");
	public static final DeferredBlock<Block> DI_SAN_XIAN = dish("di_san_xian");
	public static final DeferredBlock<Block> GAN_BIAN_SI_JI_DOU = dish("gan_bian_si_ji_dou");
	public static final DeferredBlock<Block> GONG_BAO_JI_DING = dish("gong_bao_ji_ding");
	public static final DeferredBlock<Block> HONG_SHAO_ROU = dish("hong_shao_rou");
	public static final DeferredBlock<Block> HUI_GUO_ROU = dish("hui_guo_rou");
	public static final DeferredBlock<Block> JIAO_YAN_CHAO_GU = dish("jiao_yan_chao_gu");
	public static final DeferredBlock<Block> KAI_SHUI_BAI_CAI = dish("kai_shui_bai_cai");
	public static final DeferredBlock<Block> KE_LE_JI_CHI = dish("ke_le_ji_chi");
	public static final DeferredBlock<Block> KOU_SHUI_JI = dish("kou_shui_ji");
	public static final DeferredBlock<Block> LIANG_BAN_PI_DAN = dish("liang_ban_pi_dan");
	public static final DeferredBlock<Block> LIANG_BAN_XI_HONG_SHI = dish("liang_ban_xi_hong_shi");
	public static final DeferredBlock<Block> LIN_YI_CHAO_JI = dish("lin_yi_chao_ji");
	public static final DeferredBlock<Block> MA_LA_JUAN_XIN_CAI = dish("ma_la_juan_xin_cai");
	public static final DeferredBlock<Block> MA_PO_DOU_FU = dish("ma_po_dou_fu");
	public static final DeferredBlock<Block> MA_ZHI_DOU_JIAO = dish("ma_zhi_dou_jiao");
	public static final DeferredBlock<Block> MU_ER_HUANG_GUA_JI_DAN = dish("mu_er_huang_gua_ji_dan");
	public static final DeferredBlock<Block> QING_ZHENG_YU = dish("qing_zheng_yu");
	public static final DeferredBlock<Block> RI_BEN_HONG_SHAO_DOU_FU = dish("ri_ben_hong_shao_dou_fu");
	public static final DeferredBlock<Block> SHUI_ZHU_ROU_PIAN = dish("shui_zhu_rou_pian");
	public static final DeferredBlock<Block> SHUI_ZHU_YU = dish("shui_zhu_yu");
	public static final DeferredBlock<Block> SI_XI_WAN_ZI = dish("si_xi_wan_zi");
	public static final DeferredBlock<Block> SUAN_CAI_YU = dish("suan_cai_yu");
	public static final DeferredBlock<Block> WAN_ZI_TANG = dish("wan_zi_tang");
	public static final DeferredBlock<Block> XI_HU_LU_CHAO_ROU = dish("xi_hu_lu_chao_rou");
	public static final DeferredBlock<Block> YOU_CAI_CHAO_XIANG_GU = dish("you_cai_chao_xiang_gu");
	public static final DeferredBlock<Block> YU_XIANG_ROU_SI = dish("yu_xiang_rou_si");
	public static final DeferredBlock<Block> ZI_RAN_YANG_CONG_CHAO_ROU_PIAN = dish("zi_ran_yang_cong_chao_rou_pian");
	/**
	 * These three ids follow a different naming pattern from the ones above, but the same factory
	 * builds them with identical properties.
	 */
	public static final DeferredBlock<Block> MEATDISHBLOCK = dish("meatdishblock");
	public static final DeferredBlock<Block> MIXDISHBLOCK = dish("mixdishblock");
	public static final DeferredBlock<Block> FISHDISHBLOCK = dish("fishdishblock");

	/**
	 * A plain dish block: hardness 1 and resistance 10, the values of the dish blocks of the older
	 * version.
	 */
	private static DeferredBlock<Block> dish(String name) {
		// The supplier runs during registration and must build a new Block on each call, because
		// two registry entries cannot share one object. strength(1f, 10f) sets destroy time 1 and
		// explosion resistance 10. noOcclusion keeps the faces of neighbouring blocks from being
		// culled behind the dish.
		return REGISTRY.register(name, () -> new Block(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(1f, 10f).noOcclusion()));
	}
}
