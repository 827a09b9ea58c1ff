/*
 * Drives a 176×166 processing screen: it draws a background plus two small overlay images, labels
 * the input and output areas, and adds one button. The menu provides the block position and
 * player. When the button is pressed, the screen sends a message with button id 0 and that
 * position to the server, then calls the same message class's handler locally with the same
 * arguments. The button is also stored in the menu's static state map under a fixed key.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.FlavorImmersedDailyMod;
import net.mcreator.flavorimmerseddaily.network.DrinkingGUIButtonMessage;
import net.mcreator.flavorimmerseddaily.world.inventory.DrinkingGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DrinkingGUIScreen extends AbstractContainerScreen<DrinkingGUIMenu> {
	/**
	 * Static map shared with the menu, so the button stored here is reachable from the menu side,
	 * and each new screen replaces the previous entry.
	 */
	private final static HashMap<String, Object> guistate = DrinkingGUIMenu.guistate;
	private final Level world;
	/**
	 * The block coordinates are copied from the menu and later sent with every button press, so
	 * they must match the block that opened the menu.
	 */
	private final int x, y, z;
	private final Player entity;

	public DrinkingGUIScreen(DrinkingGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	private static final ResourceLocation texture = new ResourceLocation("flavor_immersed_daily:textures/screens/drinking_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The backdrop is drawn first, then the base render (panel, slots, labels), then tooltips
		// on top.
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
		// The overlays are drawn after the main image so they sit on top of it. One is a 32×32
		// image at (82, 25) from the panel corner, and the other is a 16×16 image at (50, 46).
		// Each is given its full texture size, so it maps once without tiling.
		guiGraphics.m_280163_(new ResourceLocation("flavor_immersed_daily:textures/screens/yin_liao_zhi_zuo_ji_gui.png"), this.f_97735_ + 82, this.f_97736_ + 25, 0, 0, 32, 32, 32, 32);
		guiGraphics.m_280163_(new ResourceLocation("flavor_immersed_daily:textures/screens/chun_jing_shui_cao_wei_.png"), this.f_97735_ + 50, this.f_97736_ + 46, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is GLFW's Escape key. It closes the container through the player and returns true.
		// Other keys go to the base class.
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
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.drinking_gui.label_jia_gong_chu_de_yin_liao"), 121, 54, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.drinking_gui.label_zhu_liao_1"), 12, 32, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.drinking_gui.label_zhu_liao_2"), 48, 33, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.drinking_gui.label_fu_liao"), 12, 66, -12829636, false);
		// The offsets are relative to the panel corner. These negative ones put this label 126
		// pixels to the left of and 37 above the panel's top-left corner.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.drinking_gui.label_chun_jing_shui"), -126, -37, -12829636, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.flavor_immersed_daily.drinking_gui.label_chun_jing_shui1"), 49, 66, -12829636, false);
	}

	/**
	 * Kept as a field so the same instance can be added as a widget and stored in the shared map.
	 */
	Button button_jia_gong;

	@Override
	public void m_7856_() {
		// super.m_7856_ must run first because it sets leftPos and topPos, and the button's bounds
		// below depend on them.
		super.m_7856_();
		button_jia_gong = Button.m_253074_(Component.m_237115_("gui.flavor_immersed_daily.drinking_gui.button_jia_gong"), e -> {
			// Sends id 0 and the block coordinates to the server, then runs the handler on this
			// side with the same id, coordinates and player.
			FlavorImmersedDailyMod.PACKET_HANDLER.sendToServer(new DrinkingGUIButtonMessage(0, x, y, z));
			DrinkingGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 81, this.f_97736_ + 57, 35, 20).m_253136_();
		// The key "button:button_jia_gong" is how other code finds this button in the shared map.
		guistate.put("button:button_jia_gong", button_jia_gong);
		// Registering the widget is what lets the button draw and receive clicks. Without it, the
		// button exists but nothing would show on screen.
		this.m_142416_(button_jia_gong);
	}
}
