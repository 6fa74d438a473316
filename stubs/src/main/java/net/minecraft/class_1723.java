// Stand-in for Minecraft's PlayerScreenHandler: the player's own inventory screen.
package net.minecraft;

public class class_1723 extends class_1703 {
	public static final class_2960 field_21668 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

	public class_1723(class_1661 inventory) {
		super(class_3917.PLAYER, 0);
		addPlayerSlots(inventory);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		// Shift-click moves nothing here, unlike Minecraft.
		return class_1799.field_8037;
	}
}
