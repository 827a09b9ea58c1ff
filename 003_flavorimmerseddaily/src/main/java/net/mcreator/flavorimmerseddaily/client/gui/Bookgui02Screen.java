/*
 * Displays the second guide page: a 256 by 200 background and eleven translated text lines stacked
 * down the left edge, with no widgets. The constructor copies the menu's world, position and
 * player, and it fixes the page size that centring depends on. Each render pass draws the backdrop
 * first, then the container contents and labels, then tooltips.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.world.inventory.Bookgui02Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Bookgui02Screen extends AbstractContainerScreen<Bookgui02Menu> {
	/**
	 * This is shared with Bookgui02Menu.guistate; this page writes nothing into it.
	 */
	private final static HashMap<String, Object> guistate = Bookgui02Menu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public Bookgui02Screen(Bookgui02Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 256;
		// The size must be known before init centres the page; on a 480 by 240 screen the page
		// corner lands at (112, 20).
		this.f_97727_ = 200;
	}

	private static final ResourceLocation texture = new ResourceLocation("flavor_immersed_daily:textures/screens/bookgui_02.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The order matters: the dim backdrop comes first, the base pass then draws the page
		// background and the labels, and tooltips come last so they stay on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The full 256x200 texture is drawn unscaled at the page corner, with blending on so that
		// its transparent areas stay see-through.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape (GLFW key 256) closes the player's container and returns true so the key goes no
		// further; other keys use the base handling.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The lines start at y 6 and step down 14 or 15 pixels each (6, 20, 35, 49, 63), with a
		// wider 18-pixel gap before y 81. All positions are relative to the page corner and use
		// one fixed colour without a shadow.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_ye_wai_hui_shua_xin_zuo_wu_dui_ren_he_you_cao_fang_kuai_de_qun_xi"), 8, 6, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_ye_sheng_hua_xie_zuo_wu_dui_ye_sheng_gen_jing_zuo_wu_dui_ye_sheng_gu_wu_zuo"), 8, 20, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_wu_dui_ye_sheng_jun_lei_zuo_wu_dui_ye_sheng_zi_xie_zuo_wu_dui_gong_wu_chong"), 8, 35, -12829636,
				false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_jiang_ta_men_fang_ru_nong_ye_jian_ding_ji_zhong_ji_ke_chu_chan_zuo_wu"), 8, 49, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_zuo_wu_ke_yi_zhi_cheng_chong_zi"), 8, 63, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_wan_jia_ke_yi_tong_guo_zai_nong_ye_jian_ding_ji_li_jian_ding_xiang_mu_shu_xie_bai"), 8, 81, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_hua_shu_xie_lai_huo_qu_wen_dai_ye_guo_jian_ding_cong_lin_shu_xie_lai_huo_qu_re"), 8, 95, -12829636,
				false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_dai_ye_guo_jian_ding_yun_shan_shu_xie_lai_huo_qu_han_dai_ye_guo_ye_guo_ye"), 8, 110, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_shu_yu_ye_sheng_zuo_wu_dui_de_fan_chou_dan_bing_bu_shi_ke_fang_zhi_fang_kuai"), 8, 124, -12829636,
				false);
		// The last two lines sit at x 9 instead of 8, one pixel to the right of the others.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_ye_guo_fang_ru_jian_ding_ji_zhong_ke_yi_chu_shui_guo"), 9, 138, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_02.label_shui_guo_ke_yi_zhi_cheng_shu_miao"), 9, 153, -12829636, false);
	}

	@Override
	public void m_7856_() {
		// Only the inherited setup runs, which works out the centred page position from the
		// 256x200 size; this page adds no buttons.
		super.m_7856_();
	}
}
