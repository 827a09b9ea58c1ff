// Stand-in for JEI's runtime: the gui helper handed to plugins and the drawables it makes, which draw through GuiGraphics' recorded calls.
package standin.jei;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableAnimated;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class GuiHelper implements IGuiHelper, IJeiHelpers {
    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawableStatic createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        return new Texture(resourceLocation, u, v, width, height, 256, 256);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new IDrawable() {
            @Override
            public int getWidth() {
                return 16;
            }

            @Override
            public int getHeight() {
                return 16;
            }

            @Override
            public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
                // Only ItemStack ingredients can be drawn: any other ingredient type fails this
                // cast, whereas JEI draws each type through its registered ingredient renderer.
                guiGraphics.renderItem((ItemStack) ingredient, xOffset, yOffset, 0);
            }
        };
    }

    @Override
    public IDrawableBuilder drawableBuilder(ResourceLocation resourceLocation, int u, int v, int width, int height) {
        return new IDrawableBuilder() {
            private int textureWidth = 256;
            private int textureHeight = 256;

            @Override
            public IDrawableBuilder setTextureSize(int width, int height) {
                textureWidth = width;
                textureHeight = height;
                return this;
            }

            @Override
            public IDrawableAnimated buildAnimated(int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted) {
                // The start direction is ignored and the texture is always revealed from the left,
                // unlike JEI, which can also start from the top, bottom or right.
                return new Animated(new Texture(resourceLocation, u, v, width, height, textureWidth, textureHeight), ticksPerCycle, inverted);
            }
        };
    }

    /** A region of a texture, drawn as one blit. */
    public record Texture(ResourceLocation texture, int u, int v, int width, int height, int textureWidth, int textureHeight)
            implements IDrawableStatic {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            guiGraphics.blit(texture, xOffset, yOffset, u, v, width, height, textureWidth, textureHeight);
        }
    }

    /**
     * A texture revealed from the left over ticksPerCycle ticks of the client level's game time, then
     * starting over; inverted, it starts full and is hidden from the left.
     */
    public record Animated(Texture drawable, int ticksPerCycle, boolean inverted) implements IDrawableAnimated {
        @Override
        public int getWidth() {
            return drawable.width();
        }

        @Override
        public int getHeight() {
            return drawable.height();
        }

        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            long tick = Minecraft.getInstance().level.getGameTime() % ticksPerCycle;
            int shown = (int) (drawable.width() * tick / ticksPerCycle);
            int hidden = inverted ? shown : 0;
            if (inverted) {
                shown = drawable.width() - shown;
            }
            guiGraphics.blit(drawable.texture(), xOffset + hidden, yOffset, drawable.u() + hidden, drawable.v(),
                    shown, drawable.height(), drawable.textureWidth(), drawable.textureHeight());
        }
    }
}
