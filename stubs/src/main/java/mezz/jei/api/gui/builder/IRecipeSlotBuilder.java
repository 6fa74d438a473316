// Stand-in for JEI's IRecipeSlotBuilder: fills one recipe slot.
package mezz.jei.api.gui.builder;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.class_1799;

public interface IRecipeSlotBuilder {
	IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset);

	IRecipeSlotBuilder add(class_1799 stack);
}
