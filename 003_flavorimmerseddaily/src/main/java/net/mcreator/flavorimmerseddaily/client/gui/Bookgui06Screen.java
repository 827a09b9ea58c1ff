/*
 * Shows a read-only guide page as a container screen, 366 wide and 180 high, with one background
 * image and nine translated text lines. The constructor copies the level, block coordinates and
 * player from the menu and sets the panel size. The render pass dims the world, lets the base
 * class call m_7286_ for the image and m_280003_ for the text, then draws tooltips. Escape closes
 * the container, and nothing else is interactive.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.world.inventory.Bookgui06Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Bookgui06Screen extends AbstractContainerScreen<Bookgui06Menu> {
	/**
	 * Holds the same static map object as the menu, shared by every open copy of this screen.
	 */
	private final static HashMap<String, Object> guistate = Bookgui06Menu.guistate;

	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public Bookgui06Screen(Bookgui06Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// This page is wider and shorter than the other book pages. For example, a 480×270 window
		// gives leftPos = (480 - 366) / 2 = 57 and topPos = (270 - 180) / 2 = 45.
		this.f_97726_ = 366;
		this.f_97727_ = 180;
	}

	private static final ResourceLocation texture = new ResourceLocation("flavor_immersed_daily:textures/screens/bookgui_06.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Order matters: backdrop first, then panel and labels through the base render, then
		// tooltips last so nothing covers them.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// A white full-alpha tint keeps the page's own colours, and blending keeps its transparent
		// pixels see-through.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Passing the panel size as the texture size maps the whole image once across the 366×180
		// area.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Blending is switched off so it does not carry over into later drawing.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is GLFW's Escape key. Returning true after closing keeps the base class from
		// handling it again.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// Keys other than Escape get the base screen's normal behaviour.
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// All labels start at x 12 from the panel's left edge and step down roughly 11 pixels
		// each. Each draws its translation key in the same colour with the shadow off.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_chao_guo_gao_ya_guo_qie_cai_ban_hong_gan_ji_ya_zha_ji_gan_mian_zhen_ban_jiao_rou_ji_da_dan_ji"), 12, 27, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_zhi_zuo_ji_fang_ru_pei_fang_zhong_de_cai_liao_hou_ji_ke_chan_chu"), 12, 38, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_zheng_long_fang_ru_chun_jing_shui_zui_duo_64ge_hou_fang_ru_shi_cai_kong_shou_you_jian_kai_shi_peng_ren_jie_shu"), 12, 49, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_you_guo_fang_ru_shi_yong_you_zui_duo_64ge_hou_fang_ru_shi_cai_kong_shou_you_jian_kai_shi_peng_ren_jie_shu"), 12, 59, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_shi_mo_fang_ru_yuan_cai_liao_zui_duo_64ge_hou_kong_shou_you_jian_tui_mo_ban_quan_hou_ke_yi_jia_gong_8"), 12, 71, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_bing_xiang_nong_ye_jian_ding_ji_tan_zi_chan_wu_fang_ru_hou_zi_dong_sui_shi_jian_chan_chu"), 12, 82, -12829636, false);
		// The step from y 95 to y 114 is larger than the rest, leaving a blank row before the next
		// label.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_jiang_yu_gao_she_pao_fang_ru_jiang_yu_pao_dan_hou_shu_biao_zuo_jian_gai_fang_kuai"), 12, 95, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_gan_mian_zhen_ban_de_pei_fang_zhi_yin_zai_qi_guili_shu_biao_xuan_ting_tu_biao_ji_ke_xian_shi"), 12, 114, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_06.label_bing_xiang_leng_dong_ceng_shui_bing_ping_zhuang_nai_dong_nai_bian_wen_ceng_shui_bing_sha"), 12, 126, -12829636, false);
	}

	@Override
	public void m_7856_() {
		// Relies on the base init to set leftPos and topPos. No widgets are added.
		super.m_7856_();
	}
}
