// Stand-in for Minecraft's CraftingRecipe.
package net.minecraft;

public interface class_3955 extends class_1860<class_9694> {
	@Override
	default class_3956<?> getType() {
		return class_3956.CRAFTING;
	}
}
