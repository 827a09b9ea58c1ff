// Stand-in for JEI API 19: IDrawableStatic, a drawable that does not change over time.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {
}
