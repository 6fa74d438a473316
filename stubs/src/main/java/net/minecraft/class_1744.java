// Stand-in for Minecraft's ArrowItem: ammunition for bows.
package net.minecraft;

public class class_1744 extends class_1792 {
	/**
	 * Makes no arrow entity, unlike Minecraft.
	 */
	public class_1744(class_1792.class_1793 settings) {
		super(settings);
	}
}
