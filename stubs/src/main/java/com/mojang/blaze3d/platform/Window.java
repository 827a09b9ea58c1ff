// Stand-in for Minecraft 1.21.1: the game window; GUI size is the framebuffer size divided by the GUI scale.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private final double guiScale;

    public Window(int framebufferWidth, int framebufferHeight, double guiScale) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.guiScale = guiScale;
    }

    public int getGuiScaledWidth() {
        return (int) Math.ceil(framebufferWidth / guiScale);
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(framebufferHeight / guiScale);
    }
}
