// Stand-in for JEI's IGuiHelper: JEI's stock drawables.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.class_1799;

/**
 * Declares only a few of JEI's IGuiHelper methods.
 */
public interface IGuiHelper {
	IDrawable createBlankDrawable(int width, int height);

	IDrawable createDrawableItemStack(class_1799 stack);

	IDrawable getSlotDrawable();

	IDrawable getOutputSlot();

	IDrawable getRecipeArrow();

	IDrawable getRecipePlusSign();
}
