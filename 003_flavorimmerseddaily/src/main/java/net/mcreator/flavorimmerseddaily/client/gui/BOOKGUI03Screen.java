/*
 * Shows a fixed 256 by 200 pixel guide page for an open menu: one background texture plus four
 * translated text lines, with no buttons. The menu supplies the world, position and player at
 * construction. The static guistate map is the same object that the menu class holds. Pressing
 * Escape closes the player's container instead of only dropping the screen.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.world.inventory.BOOKGUI03Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BOOKGUI03Screen extends AbstractContainerScreen<BOOKGUI03Menu> {
	private final static HashMap<String, Object> guistate = BOOKGUI03Menu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;

	public BOOKGUI03Screen(BOOKGUI03Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The image size must be set here, before layout, because the page's left and top offsets
		// are centred from it; at a screen width of 480 the page starts at x 112.
		this.f_97726_ = 256;
		this.f_97727_ = 200;
	}

	private static final ResourceLocation texture = new ResourceLocation("flavor_immersed_daily:textures/screens/bookgui_03.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draws the whole texture once at the centred offset, at 1:1 scale because the region and
		// the texture size are both 256x200; blending stays on so that transparent pixels show the
		// dimmed world behind.
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is GLFW's escape key. Closing through the player's container ends the menu,
		// and returning true stops the key from reaching the base handling.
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
		// Label positions are relative to the page's top-left corner. Every line uses the same
		// fixed colour with no shadow, and the keys are resolved through the language files.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_03.label_wan_jia_xu_yao_xian_xia_zai_just_enough_items_jeiwu_pin_guan"), 19, 22, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_03.label_ben_mo_zu_de_jeicha_xun_an_niu_bi_jiao_te_shu"), 30, 65, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_03.label_mo_ren_qing_kuang_xia_wan_jia_xu_yao_zai_jeiwu_pin_guan_li_qi_zhong_an_ujian"), 30, 81, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.bookgui_03.label_huo_zhe_shi_yong_shu_biao_you_jian_fang_ke_cha_xun_jeiwu_pin_guan_li_qi_de_nei_rong"), 30, 98, -12829636,
				false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
	}
}
