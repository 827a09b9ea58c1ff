/*
 * Draws the client-side screen for Ep21Menu: a 250 by 150 panel with a larger overlay on top,
 * fifteen 16-pixel image buttons and fifteen hover tooltips. The constructor copies the block
 * position and player from the menu. init then lays out the buttons relative to the centred panel,
 * and render draws everything before testing the mouse against fixed rectangles to choose a
 * tooltip. Every button click sends an Ep21ButtonMessage with the button's index (0 to 14) and the
 * stored x, y, z to the server, and runs the same handler on the client. Each button is also
 * stored in the menu's shared guistate map under a "button:" key.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.network.Ep21ButtonMessage;
import net.mcreator.flavorimmerseddaily.world.inventory.Ep21Menu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class Ep21Screen extends AbstractContainerScreen<Ep21Menu> {
	/**
	 * Points at the same static map as Ep21Menu.guistate, so entries put here are visible through
	 * the menu class, and every Ep21Screen instance writes into that one map.
	 */
	private final static HashMap<String, Object> guistate = Ep21Menu.guistate;
	private final Level world;
	/**
	 * Block coordinates copied from the menu once. Every button message carries them unchanged, so
	 * the server-side handler knows which position the screen was opened for.
	 */
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set only in init and rebuilt on every init call, so these fields always refer to the buttons
	 * that are currently added as widgets.
	 */
	ImageButton imagebutton_bing_xiang;
	ImageButton imagebutton_chao_guo;
	ImageButton imagebutton_da_dan_ji;
	ImageButton imagebutton_gao_ya_guo;
	ImageButton imagebutton_jiao_rou_ji;
	ImageButton imagebutton_kai_shui_hu;
	ImageButton imagebutton_qie_cai_ban;
	ImageButton imagebutton_kao_xiang;
	ImageButton imagebutton_tan_zi;
	ImageButton imagebutton_yan_bo_1;
	ImageButton imagebutton_ya_zha_ji_z;
	ImageButton imagebutton_you_guo;
	ImageButton imagebutton_zheng_long;
	ImageButton imagebutton_zhu_guo;
	ImageButton imagebutton_jian_tou_3;

	/**
	 * Takes position, level and player from the menu instead of recomputing them, so the screen
	 * and its container agree on which block is being used.
	 */
	public Ep21Screen(Ep21Menu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The size must be set here, before init runs, because the parent's init centres the panel
		// from it. For example, a 427-pixel-wide window gives leftPos = (427 - 250) / 2 = 88.
		this.imageWidth = 250;
		this.imageHeight = 150;
	}

	/**
	 * Base panel texture, drawn at exactly imageWidth by imageHeight in renderBg.
	 */
	private static final ResourceLocation texture = ResourceLocation.parse("flavor_immersed_daily:textures/screens/ep_21.png");

	/**
	 * Draws the darkened backdrop, the panel, widgets and slots, and finally a tooltip if the
	 * mouse is inside one of the hard-coded hover boxes.
	 */
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Runs first so the backdrop ends up behind everything that super.render draws afterwards.
		// super.render calls renderBg and then the buttons.
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Item tooltips for slots come from the parent and are drawn before the custom text
		// tooltips that follow.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
		// Each test uses strict comparisons, so a box from +111 to +135 accepts offsets 112 to 134
		// only. With leftPos 88 that is mouseX 200 to 222. The boxes are about 24 pixels square
		// and sit around one button each; this one surrounds the button placed at (115, 19) in
		// init.
		if (mouseX > this.leftPos + 111 && mouseX < this.leftPos + 135 && mouseY > this.topPos + 14 && mouseY < this.topPos + 38)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_bing_you_jian_fang_ru_ran_hou_shou_chi_cai_dao_you_jian_ji_ke"), mouseX, mouseY);
		// Surrounds the button at (114, 43). Moving a button in init means moving its box here by
		// the same offset, or the tooltip stops lining up.
		if (mouseX > this.leftPos + 111 && mouseX < this.leftPos + 135 && mouseY > this.topPos + 40 && mouseY < this.topPos + 64)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_fang_ru_you_jian_ji_ke_qi_dong_qian_xing_you_jian_ke_zai_qi_dong_qian_qu_chu_shi_cai"), mouseX, mouseY);
		// Surrounds the button at (144, 19). The box starts 3 pixels left of it and 4 pixels above
		// it.
		if (mouseX > this.leftPos + 141 && mouseX < this.leftPos + 165 && mouseY > this.topPos + 15 && mouseY < this.topPos + 39)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_fang_ru_you_jian_ji_ke_qi_dong_qian_xing_you_jian_ke_zai_qi_dong_qian_qu_chu_shi_cai2"), mouseX, mouseY);
		// Surrounds the button at (84, 43).
		if (mouseX > this.leftPos + 81 && mouseX < this.leftPos + 105 && mouseY > this.topPos + 38 && mouseY < this.topPos + 62)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_fang_ru_you_jian_ji_ke_qi_dong_qian_xing_you_jian_ke_zai_qi_dong_qian_qu_chu_shi_cai3"), mouseX, mouseY);
		// Surrounds the button at (31, 42).
		if (mouseX > this.leftPos + 29 && mouseX < this.leftPos + 53 && mouseY > this.topPos + 38 && mouseY < this.topPos + 62)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_you_jian_ji_ke_fang_ru_shi_cai_ran_hou_gai_shang_gai_zi_ji_ke_kai_shi_zhi_zuo_shi"), mouseX, mouseY);
		// Surrounds the button at (61, 68).
		if (mouseX > this.leftPos + 58 && mouseX < this.leftPos + 82 && mouseY > this.topPos + 65 && mouseY < this.topPos + 89)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_you_jian_ji_ke_fang_ru_shi_cai_ran_hou_shou_chi_lu_bu_feng_ding_ji_ke_kai_shi_zhi_zuo_qian"), mouseX, mouseY);
		// Surrounds the button at (61, 43).
		if (mouseX > this.leftPos + 56 && mouseX < this.leftPos + 80 && mouseY > this.topPos + 38 && mouseY < this.topPos + 62)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_di_wen_hong_gan_shi_hong_gan_ji_pei_fang_gao_wen_hong_kao_ze_shi_shao_kao_pei_fang"), mouseX, mouseY);
		// Surrounds the button at (86, 18).
		if (mouseX > this.leftPos + 82 && mouseX < this.leftPos + 106 && mouseY > this.topPos + 13 && mouseY < this.topPos + 37)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_da_kai_guihou_gen_ju_pei_fang_fang_ru_shi_cai_ji_ke"), mouseX, mouseY);
		// Surrounds the button at (59, 18).
		if (mouseX > this.leftPos + 55 && mouseX < this.leftPos + 79 && mouseY > this.topPos + 12 && mouseY < this.topPos + 36)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_da_kai_guihou_gen_ju_pei_fang_fang_ru_shi_cai_ji_ke1"), mouseX, mouseY);
		// Surrounds the button at (115, 70).
		if (mouseX > this.leftPos + 111 && mouseX < this.leftPos + 135 && mouseY > this.topPos + 66 && mouseY < this.topPos + 90)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_shi_cai_you_jian_ji_ke_fang_ru_shi_cai_ran_hou_gai_shang_gai_zi_ji_ke_kai_shi_zhi_zuo_qian_xing_shi"), mouseX, mouseY);
		// Surrounds the button at (87, 70).
		if (mouseX > this.leftPos + 84 && mouseX < this.leftPos + 108 && mouseY > this.topPos + 65 && mouseY < this.topPos + 89)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shang_ban_bu_fen_de_cao_wei_yong_lai_cun_chu_bian_wen_shi_he_leng_dong_shi_zai_fang_ru_shi_cai_hou_hui_zi_dong_yun"), mouseX, mouseY);
		// Surrounds the button at (33, 18).
		if (mouseX > this.leftPos + 28 && mouseX < this.leftPos + 52 && mouseY > this.topPos + 13 && mouseY < this.topPos + 37)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_xian_shou_chi_shi_yong_you_you_jian_ji_ke_kai_qi_ran_hou_fang_ru_nin_xiang_yao_fang_zhi_de_shi_cai_ren_yi"), mouseX, mouseY);
		// Surrounds the button at (144, 44).
		if (mouseX > this.leftPos + 139 && mouseX < this.leftPos + 163 && mouseY > this.topPos + 40 && mouseY < this.topPos + 64)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_you_jian_xian_guan_ru_shi_yong_you_ran_hou_shou_chi_shi_cai_you_jian_zhi_hou_zai_ci_you_jian_ji_ke_kai_shi_you"), mouseX, mouseY);
		// Surrounds the button at (32, 68).
		if (mouseX > this.leftPos + 28 && mouseX < this.leftPos + 52 && mouseY > this.topPos + 65 && mouseY < this.topPos + 89)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_yong_fa_shou_chi_chun_jing_shui_you_jian_zhuang_ru_shui_ran_hou_fang_ru_shi_cai_zai_you_jian_ji_ke_kai_zheng"), mouseX, mouseY);
		// Covers the 16-pixel icon that renderBg draws at (189, 48), not a button. The button at
		// (94, 132) has no tooltip box.
		if (mouseX > this.leftPos + 185 && mouseX < this.leftPos + 209 && mouseY > this.topPos + 45 && mouseY < this.topPos + 69)
			guiGraphics.renderTooltip(font, Component.translatable("gui.flavor_immersed_daily.ep_21.tooltip_dian_ji_dui_ying_tu_biao_ji_ke_zai_liao_tian_lan_fa_song_shi_yong_fang_fa"), mouseX, mouseY);
	}

	/**
	 * Draws three layers in order: the panel, an overlay, and a small icon. Later blits cover
	 * earlier ones where they overlap.
	 */
	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets any colour tint left over from earlier rendering, so the textures are drawn with
		// their own colours.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// Blending lets transparent pixels in the overlay and icon show the layers beneath.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size is passed equal to the drawn size, so the whole image is drawn once
		// without scaling or tiling.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		// The 260 by 180 overlay starts 7 pixels left of and 22 pixels above the panel, so it
		// reaches from -7 to +253 horizontally and from -22 to +158 vertically, past the panel on
		// every side.
		guiGraphics.blit(ResourceLocation.parse("flavor_immersed_daily:textures/screens/ep2mo_ban_.png"), this.leftPos + -7, this.topPos + -22, 0, 0, 260, 180, 260, 180);
		// The icon drawn here is the target of the last tooltip box in render.
		guiGraphics.blit(ResourceLocation.parse("flavor_immersed_daily:textures/screens/wen_hao_.png"), this.leftPos + 189, this.topPos + 48, 0, 0, 16, 16, 16, 16);
		// Blending is switched off again so it does not carry into the widgets that render draws
		// next.
		RenderSystem.disableBlend();
	}

	/**
	 * Escape closes the container through the player, which also tells the server the menu is
	 * closed. Every other key goes to the parent's handling.
	 */
	@Override
	public boolean keyPressed(int key, int b, int c) {
		// 256 is the GLFW key code for Escape.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	/**
	 * Left empty so that the default title and inventory labels are not drawn over the panel.
	 */
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	/**
	 * Builds all fifteen buttons. Every one has a 16 by 16 size, a click action that sends its
	 * index, and a renderWidget override that draws a single stretched texture.
	 */
	@Override
	public void init() {
		// Must run first because it computes leftPos and topPos, and every button position below
		// is an offset from them.
		super.init();
		// The enabled and focused sprites are the same file, so hovering does not change how this
		// button looks.
		imagebutton_bing_xiang = new ImageButton(this.leftPos + 87, this.topPos + 70, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/bing_xiang_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/bing_xiang_.png")), e -> {
			// Index 0 tells the server-side handler which button was pressed. The indices 0 to 14
			// follow the order in which the buttons are created here.
			PacketDistributor.sendToServer(new Ep21ButtonMessage(0, x, y, z));
			// The same action also runs at once on the client with the local player, alongside the
			// server copy sent on the line before.
			Ep21ButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}) {
			// Replaces the default widget drawing. It picks the sprite from the active and hover
			// state and blits the full texture at the widget's size.
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		// An entry under the same key is overwritten each time init runs again, for example after
		// a resize, so the map always holds the newest button.
		guistate.put("button:imagebutton_bing_xiang", imagebutton_bing_xiang);
		// Registering the widget is what makes it drawn by super.render and able to receive
		// clicks.
		this.addRenderableWidget(imagebutton_bing_xiang);
		imagebutton_chao_guo = new ImageButton(this.leftPos + 33, this.topPos + 18, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/chao_guo_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/chao_guo_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(1, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_chao_guo", imagebutton_chao_guo);
		this.addRenderableWidget(imagebutton_chao_guo);
		imagebutton_da_dan_ji = new ImageButton(this.leftPos + 144, this.topPos + 19, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/da_dan_ji_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/da_dan_ji_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(2, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_da_dan_ji", imagebutton_da_dan_ji);
		this.addRenderableWidget(imagebutton_da_dan_ji);
		imagebutton_gao_ya_guo = new ImageButton(this.leftPos + 86, this.topPos + 18, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/gao_ya_guo_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/gao_ya_guo_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(3, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_gao_ya_guo", imagebutton_gao_ya_guo);
		this.addRenderableWidget(imagebutton_gao_ya_guo);
		imagebutton_jiao_rou_ji = new ImageButton(this.leftPos + 115, this.topPos + 70, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/jiao_rou_ji_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/jiao_rou_ji_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(4, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_jiao_rou_ji", imagebutton_jiao_rou_ji);
		this.addRenderableWidget(imagebutton_jiao_rou_ji);
		imagebutton_kai_shui_hu = new ImageButton(this.leftPos + 31, this.topPos + 42, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/kai_shui_hu_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/kai_shui_hu_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(5, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_kai_shui_hu", imagebutton_kai_shui_hu);
		this.addRenderableWidget(imagebutton_kai_shui_hu);
		imagebutton_qie_cai_ban = new ImageButton(this.leftPos + 115, this.topPos + 19, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/qie_cai_ban_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/qie_cai_ban_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(6, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 6, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_qie_cai_ban", imagebutton_qie_cai_ban);
		this.addRenderableWidget(imagebutton_qie_cai_ban);
		imagebutton_kao_xiang = new ImageButton(this.leftPos + 61, this.topPos + 43, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/kao_xiang_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/kao_xiang_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(7, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_kao_xiang", imagebutton_kao_xiang);
		this.addRenderableWidget(imagebutton_kao_xiang);
		imagebutton_tan_zi = new ImageButton(this.leftPos + 61, this.topPos + 68, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/tan_zi_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/tan_zi_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(8, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 8, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_tan_zi", imagebutton_tan_zi);
		this.addRenderableWidget(imagebutton_tan_zi);
		imagebutton_yan_bo_1 = new ImageButton(this.leftPos + 84, this.topPos + 43, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/yan_bo_1.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/yan_bo_1.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(9, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 9, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_yan_bo_1", imagebutton_yan_bo_1);
		this.addRenderableWidget(imagebutton_yan_bo_1);
		imagebutton_ya_zha_ji_z = new ImageButton(this.leftPos + 114, this.topPos + 43, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/ya_zha_ji_z.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/ya_zha_ji_z.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(10, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 10, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_ya_zha_ji_z", imagebutton_ya_zha_ji_z);
		this.addRenderableWidget(imagebutton_ya_zha_ji_z);
		imagebutton_you_guo = new ImageButton(this.leftPos + 144, this.topPos + 44, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/you_guo_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/you_guo_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(11, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 11, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_you_guo", imagebutton_you_guo);
		this.addRenderableWidget(imagebutton_you_guo);
		imagebutton_zheng_long = new ImageButton(this.leftPos + 32, this.topPos + 68, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/zheng_long_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/zheng_long_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(12, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 12, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_zheng_long", imagebutton_zheng_long);
		this.addRenderableWidget(imagebutton_zheng_long);
		imagebutton_zhu_guo = new ImageButton(this.leftPos + 59, this.topPos + 18, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/zhu_guo_.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/zhu_guo_.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(13, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 13, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		guistate.put("button:imagebutton_zhu_guo", imagebutton_zhu_guo);
		this.addRenderableWidget(imagebutton_zhu_guo);
		// The only button with two different sprites: one file is shown normally and a second when
		// it is hovered or focused. It sits near the bottom edge at (94, 132) and sends index 14.
		imagebutton_jian_tou_3 = new ImageButton(this.leftPos + 94, this.topPos + 132, 16, 16, new WidgetSprites(ResourceLocation.parse("flavor_immersed_daily:textures/screens/jian_tou_3.png"), ResourceLocation.parse("flavor_immersed_daily:textures/screens/jian_tou_4.png")), e -> {
			PacketDistributor.sendToServer(new Ep21ButtonMessage(14, x, y, z));
			Ep21ButtonMessage.handleButtonAction(entity, 14, x, y, z);
		}) {
			public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialticks) {
				guiGraphics.blit(sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), 0, 0, width, height, width, height);
			}
		};
		// Last entry written into guistate. After init the map holds fifteen button entries, one
		// per field.
		guistate.put("button:imagebutton_jian_tou_3", imagebutton_jian_tou_3);
		this.addRenderableWidget(imagebutton_jian_tou_3);
	}
}
