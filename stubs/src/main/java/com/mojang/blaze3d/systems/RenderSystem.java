// Stand-in for Minecraft 1.21.1: render state calls; it only keeps the state it was set to.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static boolean blend;

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Empty here; the game sets SRC_ALPHA, ONE_MINUS_SRC_ALPHA blending.
     */
    public static void defaultBlendFunc() {
    }

    /** Stand-in only: whether blending is on, so a run can check the state a screen left. */
    public static boolean isBlendEnabled() {
        return blend;
    }
}
