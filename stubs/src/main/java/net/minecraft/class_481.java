// Stand-in for Minecraft's CreativeInventoryScreen.
package net.minecraft;

public class class_481 extends class_465<class_1723> {
	public class_481(class_1657 player) {
		// This stub reuses the player's own screen handler, where the game's creative screen
		// builds its own creative handler.
		super(new class_1723(player.method_31548()), player.method_31548(), class_2561.method_43471("itemGroup.search"));
	}
}
