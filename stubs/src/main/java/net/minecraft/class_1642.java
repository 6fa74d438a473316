// Stand-in for Minecraft's ZombieEntity: the hostile mob of the stand-in world.
package net.minecraft;

public class class_1642 extends class_1588 {
	public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
		super(type, world, 20.0, 3.0);
	}
}
