// Stand-in for Minecraft 1.21.1: a screen over a menu: centred panel, slot items, labels, slot clicks and closing the container.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int titleLabelX;
    protected int titleLabelY;
    protected int inventoryLabelX;
    protected int inventoryLabelY;
    protected final T menu;
    protected final Component playerInventoryTitle;
    @Nullable
    protected Slot hoveredSlot;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = Component.translatable("container.inventory");
        this.titleLabelX = 8;
        this.titleLabelY = 6;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void init() {
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    /** Background and panel, widgets, then each slot's item and the labels in panel coordinates, then the carried stack. */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate((float) this.leftPos, (float) this.topPos, 0.0F);
        this.hoveredSlot = null;
        // Every slot is drawn and can be hovered; Minecraft's screen skips inactive slots and
        // draws a highlight over the hovered one.
        for (Slot slot : this.menu.slots) {
            this.renderSlot(guiGraphics, slot);
            if (this.isHovering(slot, mouseX, mouseY)) {
                this.hoveredSlot = slot;
            }
        }
        this.renderLabels(guiGraphics, mouseX, mouseY);
        ItemStack carried = this.menu.getCarried();
        if (!carried.isEmpty()) {
            guiGraphics.renderItem(carried, mouseX - this.leftPos - 8, mouseY - this.topPos - 8, 0);
            guiGraphics.renderItemDecorations(this.font, carried, mouseX - this.leftPos - 8, mouseY - this.topPos - 8);
        }
        guiGraphics.pose().popPose();
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        this.renderBg(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0x404040, false);
        guiGraphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0x404040, false);
    }

    protected void renderSlot(GuiGraphics guiGraphics, Slot slot) {
        // An empty slot draws nothing here, while Minecraft draws the slot's placeholder icon.
        ItemStack stack = slot.getItem();
        guiGraphics.renderItem(stack, slot.x, slot.y, slot.x + slot.y * this.imageWidth);
        guiGraphics.renderItemDecorations(this.font, stack, slot.x, slot.y);
    }

    /** The hovered slot's item tooltip, while nothing is carried. */
    protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
        if (this.menu.getCarried().isEmpty() && this.hoveredSlot != null && this.hoveredSlot.hasItem()) {
            guiGraphics.renderTooltip(this.font, this.hoveredSlot.getItem(), x, y);
        }
    }

    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        double x = mouseX - this.leftPos;
        double y = mouseY - this.topPos;
        return x >= slot.x - 1 && x < slot.x + 16 + 1 && y >= slot.y - 1 && y < slot.y + 16 + 1;
    }

    @Nullable
    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : this.menu.slots) {
            if (this.isHovering(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    /** Widgets first; otherwise a click on a slot picks up or places through the menu. */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        Slot slot = this.findSlot(mouseX, mouseY);
        if (slot != null) {
            // Every slot click is a PICKUP; Minecraft's screen also sends shift-click quick moves,
            // middle-click clones and double-click collects, and clicking outside the panel throws
            // the carried stack.
            this.slotClicked(slot, slot.index, button, ClickType.PICKUP);
            return true;
        }
        return false;
    }

    /** Client side only: the stand-in's client has no game mode that forwards the click to the server. */
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
        this.menu.clicked(slotId, mouseButton, type, this.minecraft.player);
    }

    @Override
    public void onClose() {
        this.minecraft.player.closeContainer();
        super.onClose();
    }

    @Override
    public T getMenu() {
        return this.menu;
    }
}
