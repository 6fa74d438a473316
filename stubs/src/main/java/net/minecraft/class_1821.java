// Stand-in for Minecraft's ShovelItem.
package net.minecraft;

/**
 * Unlike Minecraft's shovel, this one has no use on blocks, so it never makes paths.
 */
public class class_1821 extends class_1766 {
	public class_1821(class_1832 material, class_1792.class_1793 settings) {
		super(material, class_3481.SHOVEL_MINEABLE, settings);
	}
}
