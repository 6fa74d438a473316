// Stand-in for JEI's IRecipeSlotsView: the laid-out slots of a recipe, as its category's draw sees them.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
