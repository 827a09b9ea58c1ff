// Stand-in for Minecraft 1.21.1: a button that runs its OnPress action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    protected final Button.OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, Button.OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    protected Button(Button.Builder builder) {
        this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress);
    }

    public static Button.Builder builder(Component message, Button.OnPress onPress) {
        return new Button.Builder(message, onPress);
    }

    @Override
    public void onPress() {
        this.onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final Button.OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, Button.OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Button.Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(this);
        }
    }
}
