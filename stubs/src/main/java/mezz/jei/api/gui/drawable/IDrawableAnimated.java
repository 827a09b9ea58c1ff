// Stand-in for JEI API 19: IDrawableAnimated, a drawable revealed step by step over a cycle of ticks.
package mezz.jei.api.gui.drawable;

public interface IDrawableAnimated extends IDrawable {
    enum StartDirection {
        /**
         * Only LEFT here; JEI also has TOP, BOTTOM and RIGHT.
         */
        LEFT
    }
}
