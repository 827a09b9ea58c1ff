// Stand-in for JEI API 19: ITooltipBuilder, collects the lines of a recipe tooltip.
package mezz.jei.api.gui.builder;

import net.minecraft.network.chat.FormattedText;

public interface ITooltipBuilder {
    void add(FormattedText line);
}
