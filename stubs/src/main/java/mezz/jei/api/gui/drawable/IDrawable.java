// Stand-in for JEI API 19: IDrawable, something JEI can draw at an offset.
package mezz.jei.api.gui.drawable;

import net.minecraft.client.gui.GuiGraphics;

public interface IDrawable {
    int getWidth();

    int getHeight();

    void draw(GuiGraphics guiGraphics, int xOffset, int yOffset);
}
