// Stand-in for JEI API 19: IFocusGroup, the ingredients the player is looking up, handed to setRecipe.
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
