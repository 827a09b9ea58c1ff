/*
 * Client screen for DishFindGUIMenu with a 176 by 120 panel, four buttons and a page number. init
 * builds the buttons with ids 0 to 3 and puts each one into the static guistate map taken from the
 * menu. Each click sends DishFindGUIButtonMessage to the server and runs its handleButtonAction on
 * the client, both with the same id and the menu's position. The page number comes from
 * PagenumProcedure on every frame, the same procedure the recipe book screen uses.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.network.DishFindGUIButtonMessage;
import net.mcreator.flavorimmerseddaily.procedures.PagenumProcedure;
import net.mcreator.flavorimmerseddaily.world.inventory.DishFindGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The recipe finder: the menu's ingredient slots (left), station (middle) and product (right), the
 * "made from" and "used in" switches and the page buttons. Button ids are the ones
 * DishFindGUIButtonMessage maps.
 */
public class DishFindGUIScreen extends AbstractContainerScreen<DishFindGUIMenu> {
	/**
	 * Entries in this static map are overwritten on each init, so it holds the widgets of the last
	 * built screen.
	 */
	private final static HashMap<String, Object> guistate = DishFindGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	Button button_previous;
	Button button_next;
	Button button_used_in;
	Button button_made_from;

	/**
	 * The panel size is set here, before init, so the super init call centres the 176 by 120
	 * panel.
	 */
	public DishFindGUIScreen(DishFindGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 120;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("flavor_immersed_daily:textures/screens/dish_find_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// White tint so no colour left set by earlier drawing tints the image, with blending on
		// only while it is drawn.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Key code 256 closes the container directly; this screen has no text field, so every
		// other key goes to super.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The page number at (72, 98) lies between previous (x 8 to 38) and next (x 138 to 168), 6
		// px below their top edge at y 92.
		guiGraphics.drawString(this.font, PagenumProcedure.execute(entity), 72, 98, -12829636, false);
	}

	@Override
	public void init() {
		super.init();
		button_previous = Button.builder(Component.translatable("gui.flavor_immersed_daily.dish_find_gui.button_previous"), e -> {
			// The packet has the server run the action, and the direct call below runs it on the
			// client at once with the same arguments.
			PacketDistributor.sendToServer(new DishFindGUIButtonMessage(0, x, y, z));
			DishFindGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 8, this.topPos + 92, 30, 20).build();
		guistate.put("button:button_previous", button_previous);
		this.addRenderableWidget(button_previous);
		// Next starts at x 138 and ends at 168, leaving the same 8 px to the right edge as
		// previous leaves on the left.
		button_next = Button.builder(Component.translatable("gui.flavor_immersed_daily.dish_find_gui.button_next"), e -> {
			PacketDistributor.sendToServer(new DishFindGUIButtonMessage(1, x, y, z));
			DishFindGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).bounds(this.leftPos + 138, this.topPos + 92, 30, 20).build();
		guistate.put("button:button_next", button_next);
		this.addRenderableWidget(button_next);
		// Used in (id 2) takes the right half of the row at y 66 and made from (id 3) the left
		// half; the ids follow build order, not screen order.
		button_used_in = Button.builder(Component.translatable("gui.flavor_immersed_daily.dish_find_gui.button_used_in"), e -> {
			PacketDistributor.sendToServer(new DishFindGUIButtonMessage(2, x, y, z));
			DishFindGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).bounds(this.leftPos + 90, this.topPos + 66, 78, 20).build();
		guistate.put("button:button_used_in", button_used_in);
		this.addRenderableWidget(button_used_in);
		button_made_from = Button.builder(Component.translatable("gui.flavor_immersed_daily.dish_find_gui.button_made_from"), e -> {
			PacketDistributor.sendToServer(new DishFindGUIButtonMessage(3, x, y, z));
			DishFindGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).bounds(this.leftPos + 8, this.topPos + 66, 78, 20).build();
		guistate.put("button:button_made_from", button_made_from);
		this.addRenderableWidget(button_made_from);
	}
}
