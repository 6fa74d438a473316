// Stand-in for Minecraft's RecipeType.
package net.minecraft;

public record class_3956<T extends class_1860<?>>(String id) {
	public static final class_3956<class_3955> CRAFTING = new class_3956<>("crafting");
	public static final class_3956<class_3861> SMELTING = new class_3956<>("smelting");
	public static final class_3956<class_3859> BLASTING = new class_3956<>("blasting");
}
