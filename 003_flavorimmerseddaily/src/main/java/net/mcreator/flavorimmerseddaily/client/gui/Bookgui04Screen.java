/*
 * Shows a read-only guide page as a container screen: a single 350×210 background image with
 * thirteen lines of translated text drawn over it. The constructor copies the block position,
 * level and player from the menu it is opened with and sets the panel size. Each frame, m_88315_
 * dims the world, lets the base class draw the panel (m_7286_) and the text (m_280003_), then
 * draws tooltips. Pressing Escape closes the container. No widgets or slots are added.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.world.inventory.Bookgui04Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Bookgui04Screen extends AbstractContainerScreen<Bookgui04Menu> {
	/**
	 * Points at the menu's static map, so every instance of this screen and its menu share one map
	 * object.
	 */
	private final static HashMap<String, Object> guistate = Bookgui04Menu.guistate;

	/**
	 * The level, block coordinates and player are copied once from the menu in the constructor and
	 * never change for the life of the screen.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public Bookgui04Screen(Bookgui04Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel size is used to centre the page and as the size of the background image. With
		// a 480-wide window the base init gives leftPos = (480 - 350) / 2 = 65.
		this.f_97726_ = 350;
		this.f_97727_ = 210;
	}

	private static final ResourceLocation texture = new ResourceLocation("flavor_immersed_daily:textures/screens/bookgui_04.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Dims the world behind the page before anything else, so the panel and text are drawn on
		// top of it.
		this.m_280273_(guiGraphics);
		// The base render calls m_7286_ for the background and then m_280003_ for the labels, so
		// those two hooks run inside this call.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// Tooltips are drawn last so they stay above the page and its text.
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the tint to plain white at full alpha so a colour left by earlier drawing does
		// not tint the page.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// Blending lets transparent pixels in the PNG show the dimmed world behind them.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size passed is the same as the drawn size, so the whole image maps once onto
		// the panel with no tiling or cropping.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Turns blending off again so later drawing is not blended by accident.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is the GLFW Escape key. It closes the container through the client's player, and
		// returning true stops the key from being handled again.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// Any other key falls through to the base screen's own handling.
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Labels are placed relative to the panel's top-left corner because the base render shifts
		// the drawing origin there before calling this method. Each text comes from its
		// translation key, all share one colour, and the final false turns off the drop shadow.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_ye_sheng_zuo_wu_dui_xu_yao_xian_fang_dao_nong_ye_jian_ding_ji_li_jian_ding_cai_hui_chan_chu"), 6, 3, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_1ye_sheng_gen_jing_lei_zuo_wu_dui_suan_ma_ling_shu_hu_luo_bu_lian_ou_luo_bu_jie_mo_hong_shu"), 5, 15, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_jiang_yang_cong_shan_yao_2ye_sheng_jun_lei_zuo_wu_dui_bai_mo_gu_jin_zhen_gu_xiang_gu_zong_se_mo"), 6, 27, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_mu_er_yin_er_xing_bao_gu_3ye_sheng_gu_wu_zuo_wu_dui_xiao_mai_shui_dao_xiao_mi_qiao_mai"), 6, 39, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_gao_liang_hong_dou_huang_dou_yan_mai_yu_mi_wan_dou_ka_pei_dou_4ye_sheng_hua_xie_zuo_wu_dui"), 3, 50, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_huang_gua_jiu_cai_dong_gua_hong_cha_xie_lu_cha_xie_cai_hua_xi_hu_lu_xi_lan_hua_jiang_dou_si"), 6, 62, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_fan_qie_qie_zi_qin_cai_qiu_kui_you_cai_juan_xin_cai_5ye_sheng_zi_xie_zuo_wu_dui_ba_jiao"), 6, 74, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_hua_jiao_hui_xiang_hong_jian_jiao_qing_jian_jiao_tian_jiao_rou_dou_kou_zhi_ma_zi_ran_6wen_dai_ye"), 6, 86, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_dong_zao_li_li_zi_mi_hou_tao_ning_meng_pi_pa_ping_guo_pu_tao_qing_pu_tao_tian_jiang_guo"), 6, 97, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_shui_mi_tao_shi_liu_fan_qie_sang_shen_ju_zi_tian_gua_7re_dai_ye_guo_dui_bo_luo_cheng_zi"), 6, 109, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_huo_long_guo_li_zhi_liu_lian_mang_guo_mu_gua_xi_gua_xiang_jiao_yang_tao_ye_zi_shan_zhu"), 6, 121, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_8han_dai_ye_guo_dui_lan_mei_he_tao_qing_mei_shan_zha_ying_tao_hong_zao_gui_yuan_kai_xin_guo"), 7, 133, -12829636, false);
		// This last line sits at y 168, well below the previous one at 133, which leaves a gap in
		// the page.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_04.label_nong_zuo_wu_xu_yao_you_jian_shou_huo_shou_huo_hou_bao_liu_chong_zi"), 25, 168, -12829636, false);
	}

	@Override
	public void m_7856_() {
		// The base init works out leftPos and topPos from the panel size. This page adds nothing
		// after it.
		super.m_7856_();
	}
}
