// Stand-in for Minecraft's CraftingResultInventory: the single result slot of a crafting or smithing screen.
package net.minecraft;

public class class_1731 extends class_1277 {
	public class_1731() {
		super(1);
	}
}
