// Stand-in for JEI API 19: IIngredientTypeWithSubtypes, an ingredient type whose ingredients share a base (an item stack's item).
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {
}
