// Stand-in for JEI API 19: IIngredientType, a kind of ingredient JEI shows.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
}
