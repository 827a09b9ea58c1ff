package net.mcreator.flavorimmerseddaily.procedures;

/**
 * Turns one field of a recipe group into an item id: a bare id gets this mod's namespace, as
 * RenewDishListProcedure does for products; an id with a namespace is returned unchanged.
 */
public class FIDreloadProcedure {
	public static String execute(String text) {
		// For example, "rice" becomes "flavor_immersed_daily:rice"; a colon anywhere in the text
		// skips the prefix.
		return text.contains(":") ? text : "flavor_immersed_daily:" + text;
	}
}
