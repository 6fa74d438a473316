// Stand-in for JEI's IFocusGroup: the ingredients the player is looking up a recipe by.
package mezz.jei.api.recipe;

public interface IFocusGroup {
	boolean isEmpty();
}
