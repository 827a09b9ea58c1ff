/*
 * Shows a read-only guide page: a 350×210 background image with six translated text lines drawn
 * over it. The menu it is opened with supplies the level, block position and player, which are
 * copied in the constructor. Each frame the world is dimmed, the base class draws the background
 * and labels through the two hooks here, and tooltips go on top. Escape closes the container.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.world.inventory.Bookgui05Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Bookgui05Screen extends AbstractContainerScreen<Bookgui05Menu> {
	/**
	 * Shares the menu's static map, so all instances of this screen and its menu see one map.
	 */
	private final static HashMap<String, Object> guistate = Bookgui05Menu.guistate;

	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public Bookgui05Screen(Bookgui05Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is centred by the base init. For example, a window 300 high gives topPos =
		// (300 - 210) / 2 = 45.
		this.f_97726_ = 350;
		this.f_97727_ = 210;
	}

	private static final ResourceLocation texture = new ResourceLocation("flavor_immersed_daily:textures/screens/bookgui_05.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The dimmed backdrop comes first, then the base render (which calls m_7286_ and
		// m_280003_), then tooltips, so each layer covers the one before it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the tint and turns on blending so the PNG's alpha is honoured, then turns
		// blending off after the single blit.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Texture size equals draw size, so the full image fills the panel once.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// GLFW code 256 is Escape. It closes through the player and consumes the key. Other keys
		// go to the base class.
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
		// Coordinates are relative to the panel corner. The lines step down by about 13 pixels,
		// from y 17 to y 85. Each draws its translation key in the shared colour, with no shadow.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_05.label_wan_jia_shi_yong_zhan_gu_dao_ji_sha_ji_zhu_niu_yang_ke_yi_huo_de_dui_ying_de_dong_wu_shi_ti_jiang"), 7, 17, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_05.label_zai_gua_gou_shang_ji_ke_kai_shi_chu_li_gua_gou_xia_fang_liang_ge_ke_yi_fang_zhi_ci_pen_jie_xie_gua_qi_lai_de_zhu_niu"), 7, 30, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_05.label_1kuan_ren_dao_you_jian_xia_fang_ru_guo_you_ci_pen_ke_yi_huo_de_dong_wu_xie_2qie_ge_dao_you_jian"), 6, 43, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_05.label_4qie_ge_dao_you_jian_5qie_ge_dao_you_jian_ji_bu_zou_1kuan_ren_dao_you_jian_2you_jian"), 6, 56, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_05.label_de_ji_fang_ru_ci_pen_zhong_4shou_chi_chun_jing_shui_you_jian_ci_pen_5you_jian_ci_pen_ba_mao_6ba"), 6, 70, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_05.label_7chi_xu_shi_yong_qie_ge_dao_you_jian"), 7, 85, -12829636, false);
	}

	@Override
	public void m_7856_() {
		// The base init sets leftPos and topPos. No buttons are added to this page.
		super.m_7856_();
	}
}
