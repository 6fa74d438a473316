// Stand-in for Minecraft's ScreenHandlerType.
package net.minecraft;

public record class_3917<T extends class_1703>(String id) {
	public static final class_3917<class_4862> SMITHING = new class_3917<>("smithing");
	public static final class_3917<class_1714> CRAFTING = new class_3917<>("crafting");
	public static final class_3917<class_1723> PLAYER = new class_3917<>("player");
}
