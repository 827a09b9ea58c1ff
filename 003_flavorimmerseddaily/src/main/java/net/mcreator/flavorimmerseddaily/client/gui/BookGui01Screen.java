/*
 * Renders the first guide page as a container screen: a background texture covered by extra
 * images, three translated labels and five topic buttons. The buttons are created in init at
 * offsets from the centred page origin, stored in the static guistate map shared with the menu
 * class, and added as widgets. Each click sends a button message carrying its index and the menu's
 * block position to the server. The same handler is also run directly on the client with the
 * menu's player.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.mcreator.flavorimmerseddaily.network.BookGui01ButtonMessage;
import net.mcreator.flavorimmerseddaily.world.inventory.BookGui01Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BookGui01Screen extends AbstractContainerScreen<BookGui01Menu> {
	/**
	 * This is the same static map as BookGui01Menu.guistate, so entries written here can be read
	 * through the menu class; button keys carry a "button:" prefix.
	 */
	private final static HashMap<String, Object> guistate = BookGui01Menu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * These are reassigned on every init, so they always refer to the widgets of the latest
	 * layout.
	 */
	Button button_nong_zuo_wu_ru_he_huo_qu;
	Button button_dong_wu_ru_he_tu_zai;
	Button button_ru_he_cha_xun_pei_fang;
	Button button_ge_lei_nong_zuo_wu_shua_xin_biao;
	Button button_chu_ju_shi_yong;

	public BookGui01Screen(BookGui01Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 256;
		// Centring depends on this size: on a 480 by 240 screen the page origin is (112, 20), and
		// every button offset below is added to that origin.
		this.f_97727_ = 200;
	}

	private static final ResourceLocation texture = new ResourceLocation("flavor_immersed_daily:textures/screens/book_gui_01.png");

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
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		// Later draws land on top of earlier ones. This 256x190 overlay sits 5 pixels left of and
		// 1 pixel above the page corner, and the three 16x16 icons drawn next go over it near the
		// lower right.
		guiGraphics.m_280163_(new ResourceLocation("flavor_immersed_daily:textures/screens/jei.png"), this.f_97735_ - 5, this.f_97736_ - 1, 0, 0, 256, 190, 256, 190);
		guiGraphics.m_280163_(new ResourceLocation("flavor_immersed_daily:textures/screens/neng_liang_si_liao_.png"), this.f_97735_ + 195, this.f_97736_ + 159, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("flavor_immersed_daily:textures/screens/dui_xia_.png"), this.f_97735_ + 179, this.f_97736_ + 169, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(new ResourceLocation("flavor_immersed_daily:textures/screens/hua_ha_.png"), this.f_97735_ + 162, this.f_97736_ + 162, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape (GLFW key 256) closes the player's container and consumes the key; every other
		// key falls through to the base handling.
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
		// Coordinates are relative to the page corner, so the labels move with the centred page;
		// all three use the same fixed colour without a shadow.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.label_ren_jian_yan_huo_qi_zui_fu_fan_ren_xin"), 89, 49, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.label_new_mod_preview"), 135, 142, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.label_dang_qian_ban_ben_106"), 26, 166, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Indices 0 to 4 follow the order in which the buttons are created. The same index goes
		// into both the packet and the local call, so changing only one would make the client and
		// the server act on different buttons.
		button_nong_zuo_wu_ru_he_huo_qu = Button.m_253074_(Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.button_nong_zuo_wu_ru_he_huo_qu"), e -> {
			// The server receives the packet while the client runs the action at once with its own
			// player, so the handler runs on both sides.
			FlavorImmersedDailyMod.PACKET_HANDLER.sendToServer(new BookGui01ButtonMessage(0, x, y, z));
			BookGui01ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 19, this.f_97736_ + 64, 67, 20).m_253136_();
		// put replaces the previous entry when init runs again, for example after a resize, so the
		// map holds one button per key.
		guistate.put("button:button_nong_zuo_wu_ru_he_huo_qu", button_nong_zuo_wu_ru_he_huo_qu);
		// Adding it as a renderable widget makes it drawn and clickable; without this step the
		// button would exist only in the map.
		this.m_142416_(button_nong_zuo_wu_ru_he_huo_qu);
		button_dong_wu_ru_he_tu_zai = Button.m_253074_(Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.button_dong_wu_ru_he_tu_zai"), e -> {
			FlavorImmersedDailyMod.PACKET_HANDLER.sendToServer(new BookGui01ButtonMessage(1, x, y, z));
			BookGui01ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 123, this.f_97736_ + 63, 61, 20).m_253136_();
		guistate.put("button:button_dong_wu_ru_he_tu_zai", button_dong_wu_ru_he_tu_zai);
		this.m_142416_(button_dong_wu_ru_he_tu_zai);
		button_ru_he_cha_xun_pei_fang = Button.m_253074_(Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.button_ru_he_cha_xun_pei_fang"), e -> {
			FlavorImmersedDailyMod.PACKET_HANDLER.sendToServer(new BookGui01ButtonMessage(2, x, y, z));
			BookGui01ButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 20, this.f_97736_ + 88, 61, 20).m_253136_();
		guistate.put("button:button_ru_he_cha_xun_pei_fang", button_ru_he_cha_xun_pei_fang);
		this.m_142416_(button_ru_he_cha_xun_pei_fang);
		button_ge_lei_nong_zuo_wu_shua_xin_biao = Button.m_253074_(Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.button_ge_lei_nong_zuo_wu_shua_xin_biao"), e -> {
			FlavorImmersedDailyMod.PACKET_HANDLER.sendToServer(new BookGui01ButtonMessage(3, x, y, z));
			BookGui01ButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 19, this.f_97736_ + 112, 67, 20).m_253136_();
		guistate.put("button:button_ge_lei_nong_zuo_wu_shua_xin_biao", button_ge_lei_nong_zuo_wu_shua_xin_biao);
		this.m_142416_(button_ge_lei_nong_zuo_wu_shua_xin_biao);
		// At 46 pixels wide this is the narrowest button. It shares x offset 123 with the button
		// at index 1, forming a right-hand column, while indices 0, 2 and 3 form the left column.
		button_chu_ju_shi_yong = Button.m_253074_(Component.m_237115_("gui.flavor_immersed_daily.book_gui_01.button_chu_ju_shi_yong"), e -> {
			FlavorImmersedDailyMod.PACKET_HANDLER.sendToServer(new BookGui01ButtonMessage(4, x, y, z));
			BookGui01ButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 123, this.f_97736_ + 89, 46, 20).m_253136_();
		guistate.put("button:button_chu_ju_shi_yong", button_chu_ju_shi_yong);
		this.m_142416_(button_chu_ju_shi_yong);
	}
}
