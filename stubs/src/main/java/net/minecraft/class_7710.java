// Stand-in for Minecraft's CraftingRecipeCategory.
package net.minecraft;

public enum class_7710 {
	BUILDING, REDSTONE, EQUIPMENT, MISC
}
