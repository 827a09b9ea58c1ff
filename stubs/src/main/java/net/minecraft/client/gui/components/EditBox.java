// Stand-in for Minecraft 1.21.1: a one-line text box: value, cursor, max length, responder, typing and backspace.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class EditBox extends AbstractWidget {
    private static final WidgetSprites SPRITES = new WidgetSprites(
            ResourceLocation.fromNamespaceAndPath("minecraft", "widget/text_field"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "widget/text_field_highlighted"));
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int textColor = 0xE0E0E0;
    @Nullable
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setValue(String text) {
        this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.cursorPos = this.value.length();
        this.onValueChange(this.value);
    }

    public String getValue() {
        return this.value;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
        if (this.value.length() > length) {
            this.value = this.value.substring(0, length);
            this.onValueChange(this.value);
        }
        this.cursorPos = Math.min(this.cursorPos, this.value.length());
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** Inserts at the cursor, cut so the value stays within the max length. */
    public void insertText(String text) {
        // Unlike Minecraft's EditBox, the text is not filtered and no selection is replaced; it
        // goes in at the cursor, cut to the room left.
        int room = this.maxLength - this.value.length();
        String inserted = text.length() > room ? text.substring(0, Math.max(room, 0)) : text;
        this.value = this.value.substring(0, this.cursorPos) + inserted + this.value.substring(this.cursorPos);
        this.cursorPos += inserted.length();
        this.onValueChange(this.value);
    }

    private void onValueChange(String newText) {
        if (this.responder != null) {
            this.responder.accept(newText);
        }
    }

    public boolean canConsumeInput() {
        return this.visible && this.isFocused();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!this.canConsumeInput()) {
            return false;
        }
        // Only these six keys are handled and modifiers are ignored, whereas Minecraft's EditBox
        // also does Shift selection, Ctrl word jumps, select-all, copy, cut and paste.
        switch (keyCode) {
            case 259 -> { // backspace
                if (this.cursorPos > 0) {
                    this.value = this.value.substring(0, this.cursorPos - 1) + this.value.substring(this.cursorPos);
                    this.cursorPos--;
                    this.onValueChange(this.value);
                }
                return true;
            }
            case 261 -> { // delete
                if (this.cursorPos < this.value.length()) {
                    this.value = this.value.substring(0, this.cursorPos) + this.value.substring(this.cursorPos + 1);
                    this.onValueChange(this.value);
                }
                return true;
            }
            case 262 -> { // right
                this.cursorPos = Math.min(this.cursorPos + 1, this.value.length());
                return true;
            }
            case 263 -> { // left
                this.cursorPos = Math.max(this.cursorPos - 1, 0);
                return true;
            }
            case 268 -> { // home
                this.cursorPos = 0;
                return true;
            }
            case 269 -> { // end
                this.cursorPos = this.value.length();
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!this.canConsumeInput()) {
            return false;
        }
        // The game's allowed chat characters: no section sign, no control characters, no DEL.
        if (codePoint != '\u00a7' && codePoint >= ' ' && codePoint != 127) {
            this.insertText(Character.toString(codePoint));
            return true;
        }
        return false;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (this.visible) {
            // The whole value is drawn from the left edge; Minecraft's EditBox also draws the
            // cursor and selection and scrolls long text.
            guiGraphics.blitSprite(SPRITES.get(this.isActive(), this.isFocused()), this.getX(), this.getY(), this.width, this.height);
            guiGraphics.drawString(this.font, this.value, this.getX() + 4, this.getY() + (this.height - 8) / 2, this.textColor);
        }
    }
}
