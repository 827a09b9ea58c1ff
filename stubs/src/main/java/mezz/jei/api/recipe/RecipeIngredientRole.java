// Stand-in for JEI API 19: RecipeIngredientRole, what a recipe slot holds.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT,
    /**
     * JEI also has RENDER_ONLY; this stub stops at CATALYST.
     */
    CATALYST
}
