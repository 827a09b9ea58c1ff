package net.mcreator.flavorimmerseddaily.network;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record Ep21ButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {
	/**
	 * This id must match on client and server. A mismatch makes every icon press an unknown
	 * packet.
	 */
	public static final Type<Ep21ButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("flavor_immersed_daily", "ep_21_buttons"));
	/**
	 * Fields are written and read in the same order as four ints.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Ep21ButtonMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buffer, Ep21ButtonMessage message) -> {
				buffer.writeInt(message.buttonID);
				buffer.writeInt(message.x);
				buffer.writeInt(message.y);
				buffer.writeInt(message.z);
			},
			(RegistryFriendlyByteBuf buffer) -> new Ep21ButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));
	/**
	 * The usage text of each appliance icon, indexed by button id: the tooltip that Ep21Screen shows
	 * over that icon, matched by the icon's position (in brackets) inside the tooltip's region.
	 */
	private static final String[] USAGE = {
			// 0 bing_xiang (87, 70)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shang_ban_bu_fen_de_cao_wei_yong_lai_cun_chu_bian_wen_shi_he_leng_dong_shi_zai_fang_ru_shi_cai_hou_hui_zi_dong_yun",
			// 1 chao_guo (33, 18)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_xian_shou_chi_shi_yong_you_you_jian_ji_ke_kai_qi_ran_hou_fang_ru_nin_xiang_yao_fang_zhi_de_shi_cai_ren_yi",
			// 2 da_dan_ji (144, 19)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_fang_ru_you_jian_ji_ke_qi_dong_qian_xing_you_jian_ke_zai_qi_dong_qian_qu_chu_shi_cai2",
			// 3 gao_ya_guo (86, 18)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_da_kai_guihou_gen_ju_pei_fang_fang_ru_shi_cai_ji_ke",
			// 4 jiao_rou_ji (115, 70)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_you_jian_ji_ke_fang_ru_shi_cai_ran_hou_gai_shang_gai_zi_ji_ke_kai_shi_zhi_zuo_qian_xing_shi",
			// 5 kai_shui_hu (31, 42)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_you_jian_ji_ke_fang_ru_shi_cai_ran_hou_gai_shang_gai_zi_ji_ke_kai_shi_zhi_zuo_shi",
			// 6 qie_cai_ban (115, 19)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_bing_you_jian_fang_ru_ran_hou_shou_chi_cai_dao_you_jian_ji_ke",
			// 7 kao_xiang (61, 43)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_di_wen_hong_gan_shi_hong_gan_ji_pei_fang_gao_wen_hong_kao_ze_shi_shao_kao_pei_fang",
			// 8 tan_zi (61, 68)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_you_jian_ji_ke_fang_ru_shi_cai_ran_hou_shou_chi_lu_bu_feng_ding_ji_ke_kai_shi_zhi_zuo_qian",
			// 9 yan_bo_1 (84, 43)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_fang_ru_you_jian_ji_ke_qi_dong_qian_xing_you_jian_ke_zai_qi_dong_qian_qu_chu_shi_cai3",
			// 10 ya_zha_ji_z (114, 43)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_fang_ru_you_jian_ji_ke_qi_dong_qian_xing_you_jian_ke_zai_qi_dong_qian_qu_chu_shi_cai",
			// 11 you_guo (144, 44)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_you_jian_xian_guan_ru_shi_yong_you_ran_hou_shou_chi_shi_cai_you_jian_zhi_hou_zai_ci_you_jian_ji_ke_kai_shi_you",
			// 12 zheng_long (32, 68)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_chun_jing_shui_you_jian_zhuang_ru_shui_ran_hou_fang_ru_shi_cai_zai_you_jian_ji_ke_kai_zheng",
			// 13 zhu_guo (59, 18)
			"gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_da_kai_guihou_gen_ju_pei_fang_fang_ru_shi_cai_ji_ke1"};

	@Override
	public Type<Ep21ButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final Ep21ButtonMessage message, final IPayloadContext context) {
		// Only client-to-server packets are handled; a copy arriving on the client is dropped.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// The work runs on the main thread. A failure disconnects the sender, with the
			// exception's message as the reason.
			context.enqueueWork(() -> {
				Player entity = context.player();
				int buttonID = message.buttonID;
				int x = message.x;
				int y = message.y;
				int z = message.z;
				handleButtonAction(entity, buttonID, x, y, z);
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Buttons 0 to 13 post their appliance's usage text to the player's chat. Ep21Screen also runs
	 * this on the client, so the message is sent only on the server, once. Button 14 (the arrow)
	 * and any other index do nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		// The loaded-chunk check comes first, so a press at an unloaded position posts nothing,
		// even for ids 0 to 13.
		Level world = entity.level();
		// ignore presses that refer to a position in an unloaded chunk
		if (!world.hasChunkAt(new BlockPos(x, y, z)))
			return;
		// The bounds check turns 14 and any negative or larger id into a no-op instead of an index
		// error. A new icon needs its key at the index equal to its button id. false sends the
		// text to chat rather than to the action bar.
		if (buttonID >= 0 && buttonID < USAGE.length && !world.isClientSide)
			entity.displayClientMessage(Component.translatable(USAGE[buttonID]), false);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered in common setup so that both sides share the type and codec.
		FlavorImmersedDailyMod.addNetworkMessage(Ep21ButtonMessage.TYPE, Ep21ButtonMessage.STREAM_CODEC, Ep21ButtonMessage::handleData);
	}
}
