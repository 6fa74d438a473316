// Stand-in for Minecraft's BlockState: blocks here have a single state each.
package net.minecraft;

public final class class_2680 extends class_4970.class_4971 {
	public class_2680(class_2248 block) {
		super(block);
	}
}
