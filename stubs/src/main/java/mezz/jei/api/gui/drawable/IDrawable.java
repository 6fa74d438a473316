// Stand-in for JEI's IDrawable: something of a fixed size drawn at an offset.
package mezz.jei.api.gui.drawable;

import net.minecraft.class_332;

public interface IDrawable {
	int getWidth();

	int getHeight();

	void draw(class_332 guiGraphics, int xOffset, int yOffset);
}
