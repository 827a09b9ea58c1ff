// Stand-in for Minecraft 1.21.1: GUI drawing; draws nothing and records each call as a line in `drawn`, at the position the pose puts it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTextTooltip;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.ClientHooks;

import org.joml.Vector3f;

public class GuiGraphics {
    /** Stand-in only: one readable line per draw call, in call order. */
    public final List<String> drawn = new ArrayList<>();
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public PoseStack pose() {
        return this.pose;
    }

    /**
     * Only the item's id, count and position are recorded; seed is ignored here.
     */
    public void renderItem(ItemStack stack, int x, int y, int seed) {
        if (!stack.isEmpty()) {
            this.drawn.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " count=" + stack.getCount() + " " + this.at(x, y));
        }
    }

    /** Draws the stack size when it is not 1, as the game does. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also draws the durability bar and cooldown overlay
        // here. With this font, 16 at x=0 starts at 0 + 19 - 2 - 12 = 5.
        if (!stack.isEmpty() && stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            this.drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 0xFFFFFF, true);
        }
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return this.drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        this.drawn.add("text '" + text + "' " + this.at(x, y) + " color=" + Integer.toHexString(color));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return this.drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return this.drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        this.drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        this.drawn.add("fill " + this.at(minX, minY) + " to " + this.at(maxX, maxY) + " color=" + Integer.toHexString(color));
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
        this.drawn.add("gradient " + this.at(minX, minY) + " to " + this.at(maxX, maxY)
                + " color=" + Integer.toHexString(colorFrom) + ".." + Integer.toHexString(colorTo));
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        this.drawn.add("outline " + this.at(x, y) + " w=" + width + " h=" + height + " color=" + Integer.toHexString(color));
    }

    public void blit(ResourceLocation texture, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        this.drawn.add("blit " + texture + " " + this.at(x, y) + " u=" + num(uOffset) + " v=" + num(vOffset)
                + " w=" + width + " h=" + height + " texture=" + textureWidth + "x" + textureHeight);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        this.drawn.add("sprite " + sprite + " " + this.at(x, y) + " w=" + width + " h=" + height);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        this.renderTooltipInternal(font, List.of(new ClientTextTooltip(text)), mouseX, mouseY);
    }

    /** The game's item tooltip: the item's lines (ItemTooltipEvent included), then GatherComponents and the registered factories. */
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        List<ClientTooltipComponent> components = ClientHooks.gatherTooltipComponents(stack, Screen.getTooltipFromItem(this.minecraft, stack),
                this.minecraft.getWindow().getGuiScaledWidth(), this.minecraft.getWindow().getGuiScaledHeight());
        this.renderTooltipInternal(font, components, mouseX, mouseY);
    }

    /** Text lines are recorded as "tooltip '...'"; image components draw themselves below, as the game lays them out. */
    public void renderTooltipInternal(Font font, List<ClientTooltipComponent> components, int mouseX, int mouseY) {
        if (components.isEmpty()) {
            return;
        }
        // The tooltip is always placed at +12, -12 from the mouse, with no shift to keep it on
        // screen as the game's positioner does, and no background is drawn.
        int x = mouseX + 12;
        int y = mouseY - 12;
        int lineY = y;
        for (int i = 0; i < components.size(); i++) {
            ClientTooltipComponent component = components.get(i);
            // The game calls renderText on every component; here only plain text lines are
            // recorded and no component's renderText runs.
            if (component instanceof ClientTextTooltip text) {
                this.drawn.add("tooltip '" + text.getText() + "' " + this.at(x, lineY));
            }
            lineY += component.getHeight() + (i == 0 ? 2 : 0);
        }
        lineY = y;
        for (int i = 0; i < components.size(); i++) {
            ClientTooltipComponent component = components.get(i);
            component.renderImage(font, x, lineY, this);
            lineY += component.getHeight() + (i == 0 ? 2 : 0);
        }
    }

    private String at(float x, float y) {
        Vector3f position = this.pose.last().pose().transformPosition(x, y, 0.0F, new Vector3f());
        return "x=" + num(position.x) + " y=" + num(position.y);
    }

    private static String num(float value) {
        return value == Math.round(value) ? Integer.toString(Math.round(value)) : String.format(Locale.ROOT, "%.2f", value);
    }
}
