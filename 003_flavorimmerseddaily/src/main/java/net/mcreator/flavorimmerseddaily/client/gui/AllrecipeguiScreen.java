/*
 * Client screen for AllrecipeguiMenu: it takes the world, block position and player from the menu,
 * draws a 256 by 200 panel and, in init, builds the search box and eighteen buttons with ids 0 to
 * 17. Every widget is also put into guistate under "button:" or "text:" plus its name. A click
 * sends AllrecipeguiButtonMessage with its id and the position to the server, and also runs
 * AllrecipeguiButtonMessage.handleButtonAction with the same arguments on the client at once. The
 * screen keeps no page or dish state of its own.
 */
package net.mcreator.flavorimmerseddaily.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.flavorimmerseddaily.network.AllrecipeguiButtonMessage;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname1Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname2Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname3Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname4Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname5Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname6Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname7Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname8Procedure;
import net.mcreator.flavorimmerseddaily.procedures.Dishbuttonname9Procedure;
import net.mcreator.flavorimmerseddaily.procedures.DishbuttonnameProcedure;
import net.mcreator.flavorimmerseddaily.procedures.PagenumProcedure;
import net.mcreator.flavorimmerseddaily.world.inventory.AllrecipeguiMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The recipe book. Four category buttons on top, a search box with "look up" and "go", ten dish
 * buttons (each beside the menu's display slot for that dish, names drawn as labels) and the page
 * buttons at the bottom. Button ids are the ones AllrecipeguiButtonMessage maps.
 */
public class AllrecipeguiScreen extends AbstractContainerScreen<AllrecipeguiMenu> {
	/**
	 * Shared with AllrecipeguiMenu; IDtranNameProcedure reads the search box from it under
	 * "text:search".
	 */
	private final static HashMap<String, Object> guistate = AllrecipeguiMenu.guistate;
	/**
	 * Passed to the dish-name procedures on every frame.
	 */
	private final Level world;
	/**
	 * The block position the menu was opened at; every button message carries it unchanged, both
	 * to the server and to the local handleButtonAction call.
	 */
	private final int x, y, z;
	/**
	 * The player this screen belongs to, given to the label procedures and to handleButtonAction.
	 */
	private final Player entity;
	/**
	 * Created anew on each init call, and the guistate entry is replaced along with it.
	 */
	EditBox search;
	/**
	 * Ids 0 to 17 follow the order of these fields, previous first and the tenth dish last.
	 */
	Button button_previous;
	Button button_next;
	Button button_snack;
	Button button_cuisine;
	Button button_drink;
	Button button_ingredient;
	Button button_look_up;
	Button button_go;
	Button button_dish_1;
	Button button_dish_2;
	Button button_dish_3;
	Button button_dish_4;
	Button button_dish_5;
	Button button_dish_6;
	Button button_dish_7;
	Button button_dish_8;
	Button button_dish_9;
	Button button_dish_10;

	/**
	 * The panel size is set here, before init, because the super init call centres the panel from
	 * imageWidth and imageHeight: on a screen 480 wide, leftPos = (480 - 256) / 2 = 112.
	 */
	public AllrecipeguiScreen(AllrecipeguiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 256;
		this.imageHeight = 200;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("flavor_immersed_daily:textures/screens/allrecipegui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// The search box is added as a widget only (for input), so it is drawn here.
		search.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Tooltips come last so they are drawn over the buttons and the search box.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the tint to white so a colour left set by earlier drawing does not tint the
		// background image.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// Blending lets translucent pixels of the texture show what is behind; it is switched off
		// again once the image is drawn.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size given equals the drawn size, so the image maps one to one, read as 256
		// by 200 from its top-left corner.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Key code 256 is checked before the search box, so it closes the screen even while the
		// box has focus.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		// While the search box has focus it takes every other key, so typing "e" does not close
		// the screen.
		if (search.isFocused())
			return search.keyPressed(key, b, c);
		// Without search focus, keys go to the container screen's own handling.
		return super.keyPressed(key, b, c);
	}

	/**
	 * The page number and the dish names are computed every frame from the client's copies of the
	 * player and world variables, so they follow each sync from the server.
	 */
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The page number at y 178 sits in the row of the page buttons (y 172, height 20), between
		// previous (x 8 to 38) and next (x 218 to 248).
		guiGraphics.drawString(this.font, PagenumProcedure.execute(entity), 112, 178, -12829636, false);
		// Label coordinates are relative to the panel. Each name sits 4 px right of and 6 px below
		// its button's corner: the first at (32, 60) on button_dish_1 at (28, 54). Names pair with
		// buttons by row: DishbuttonnameProcedure with button_dish_1, Dishbuttonname1Procedure
		// with button_dish_2, and so on up to Dishbuttonname9Procedure with button_dish_10.
		guiGraphics.drawString(this.font, DishbuttonnameProcedure.execute(world, entity), 32, 60, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname1Procedure.execute(world, entity), 32, 82, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname2Procedure.execute(world, entity), 32, 104, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname3Procedure.execute(world, entity), 32, 126, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname4Procedure.execute(world, entity), 32, 148, -12829636, false);
		// Right column: x 156 over the buttons at x 152, on the same rows 60 to 148 as the left
		// column.
		guiGraphics.drawString(this.font, Dishbuttonname5Procedure.execute(world, entity), 156, 60, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname6Procedure.execute(world, entity), 156, 82, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname7Procedure.execute(world, entity), 156, 104, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname8Procedure.execute(world, entity), 156, 126, -12829636, false);
		guiGraphics.drawString(this.font, Dishbuttonname9Procedure.execute(world, entity), 156, 148, -12829636, false);
	}

	@Override
	public void init() {
		// super.init runs first so leftPos and topPos are set before any widget is placed from
		// them.
		super.init();
		// The box at (9, 31), 118 by 18, shares its row with the look up and go buttons.
		search = new EditBox(this.font, this.leftPos + 9, this.topPos + 31, 118, 18, Component.translatable("gui.flavor_immersed_daily.allrecipegui.search"));
		// Raises the text limit above the EditBox default, to 32767 characters.
		search.setMaxLength(32767);
		// Stored before any button exists; each later init replaces this entry with the new box.
		guistate.put("text:search", search);
		this.addWidget(this.search);
		button_previous = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_previous"), e -> {
			// Each click does two things with the same id and position: the packet has the server
			// run the action, and the direct call below runs the same action on the client
			// straight away.
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(0, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 8, this.topPos + 172, 30, 20).build();
		// Every widget follows this key pattern, "button:" plus the field name.
		guistate.put("button:button_previous", button_previous);
		this.addRenderableWidget(button_previous);
		// Next sits at x 218, so its right edge at 248 leaves the same 8 px margin on the right of
		// the 256 px panel as previous leaves on the left.
		button_next = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_next"), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(1, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).bounds(this.leftPos + 218, this.topPos + 172, 30, 20).build();
		guistate.put("button:button_next", button_next);
		this.addRenderableWidget(button_next);
		// Category row: four 58 px buttons at x 8, 70, 132 and 194 with 4 px gaps and ids 2 to 5;
		// the last ends at x 252.
		button_snack = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_snack"), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(2, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).bounds(this.leftPos + 8, this.topPos + 6, 58, 20).build();
		guistate.put("button:button_snack", button_snack);
		this.addRenderableWidget(button_snack);
		button_cuisine = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_cuisine"), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(3, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).bounds(this.leftPos + 70, this.topPos + 6, 58, 20).build();
		guistate.put("button:button_cuisine", button_cuisine);
		this.addRenderableWidget(button_cuisine);
		button_drink = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_drink"), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(4, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).bounds(this.leftPos + 132, this.topPos + 6, 58, 20).build();
		guistate.put("button:button_drink", button_drink);
		this.addRenderableWidget(button_drink);
		button_ingredient = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_ingredient"), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(5, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).bounds(this.leftPos + 194, this.topPos + 6, 58, 20).build();
		guistate.put("button:button_ingredient", button_ingredient);
		this.addRenderableWidget(button_ingredient);
		// Look up (id 6) and go (id 7) are each 56 px wide, at x 132 and 192 on the search box's
		// row.
		button_look_up = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_look_up"), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(6, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 6, x, y, z);
		}).bounds(this.leftPos + 132, this.topPos + 30, 56, 20).build();
		guistate.put("button:button_look_up", button_look_up);
		this.addRenderableWidget(button_look_up);
		button_go = Button.builder(Component.translatable("gui.flavor_immersed_daily.allrecipegui.button_go"), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(7, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).bounds(this.leftPos + 192, this.topPos + 30, 56, 20).build();
		guistate.put("button:button_go", button_go);
		this.addRenderableWidget(button_go);
		// The ten dish buttons carry no text of their own; renderLabels draws each dish's name
		// over its button.
		button_dish_1 = Button.builder(Component.empty(), e -> {
			// Dish ids run from 8 to 17. The left column, buttons 1 to 5, steps down 22 px from y
			// 54 to y 142, so the 20 px buttons have 2 px gaps.
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(8, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 8, x, y, z);
		}).bounds(this.leftPos + 28, this.topPos + 54, 98, 20).build();
		guistate.put("button:button_dish_1", button_dish_1);
		this.addRenderableWidget(button_dish_1);
		button_dish_2 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(9, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 9, x, y, z);
		}).bounds(this.leftPos + 28, this.topPos + 76, 98, 20).build();
		guistate.put("button:button_dish_2", button_dish_2);
		this.addRenderableWidget(button_dish_2);
		button_dish_3 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(10, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 10, x, y, z);
		}).bounds(this.leftPos + 28, this.topPos + 98, 98, 20).build();
		guistate.put("button:button_dish_3", button_dish_3);
		this.addRenderableWidget(button_dish_3);
		button_dish_4 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(11, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 11, x, y, z);
		}).bounds(this.leftPos + 28, this.topPos + 120, 98, 20).build();
		guistate.put("button:button_dish_4", button_dish_4);
		this.addRenderableWidget(button_dish_4);
		button_dish_5 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(12, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 12, x, y, z);
		}).bounds(this.leftPos + 28, this.topPos + 142, 98, 20).build();
		guistate.put("button:button_dish_5", button_dish_5);
		this.addRenderableWidget(button_dish_5);
		// The right column, buttons 6 to 10 with ids 13 to 17, repeats the left column's rows at x
		// 152.
		button_dish_6 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(13, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 13, x, y, z);
		}).bounds(this.leftPos + 152, this.topPos + 54, 98, 20).build();
		guistate.put("button:button_dish_6", button_dish_6);
		this.addRenderableWidget(button_dish_6);
		button_dish_7 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(14, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 14, x, y, z);
		}).bounds(this.leftPos + 152, this.topPos + 76, 98, 20).build();
		guistate.put("button:button_dish_7", button_dish_7);
		this.addRenderableWidget(button_dish_7);
		button_dish_8 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(15, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 15, x, y, z);
		}).bounds(this.leftPos + 152, this.topPos + 98, 98, 20).build();
		guistate.put("button:button_dish_8", button_dish_8);
		this.addRenderableWidget(button_dish_8);
		button_dish_9 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(16, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 16, x, y, z);
		}).bounds(this.leftPos + 152, this.topPos + 120, 98, 20).build();
		guistate.put("button:button_dish_9", button_dish_9);
		this.addRenderableWidget(button_dish_9);
		button_dish_10 = Button.builder(Component.empty(), e -> {
			PacketDistributor.sendToServer(new AllrecipeguiButtonMessage(17, x, y, z));
			AllrecipeguiButtonMessage.handleButtonAction(entity, 17, x, y, z);
		}).bounds(this.leftPos + 152, this.topPos + 142, 98, 20).build();
		// This is the last guistate entry; since the map is static, after init it holds this
		// screen's widgets until another init replaces them.
		guistate.put("button:button_dish_10", button_dish_10);
		this.addRenderableWidget(button_dish_10);
	}
}
