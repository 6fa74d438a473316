// Stand-in for JEI's IRecipeCatalystRegistration: the blocks or items a category's recipes are made with.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_1799;

public interface IRecipeCatalystRegistration {
	void addRecipeCatalyst(class_1799 ingredient, RecipeType<?>... recipeTypes);
}
