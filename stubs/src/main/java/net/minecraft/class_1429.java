// Stand-in for Minecraft's AnimalEntity.
package net.minecraft;

public abstract class class_1429 extends class_1308 {
	protected class_1429(class_1299<? extends class_1429> type, class_1937 world, double maxHealth) {
		super(type, world, maxHealth, 0.0);
	}
}
