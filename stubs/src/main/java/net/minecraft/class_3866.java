// Stand-in for Minecraft's FurnaceBlockEntity: cooks smelting recipes.
package net.minecraft;

public class class_3866 extends class_2609 {
	public class_3866(class_2338 pos) {
		super(pos, class_3956.SMELTING);
	}
}
