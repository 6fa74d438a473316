// Stand-in for Minecraft's ItemEntity: a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
	private class_1799 stack;

	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(class_1299.ITEM, world);
		this.stack = stack;
		method_5814(x, y, z);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// This only falls. There is no pickup, merging or despawn, unlike the game.
		method_18799(method_18798().method_1031(0, -0.04, 0).method_1021(0.98));
		move(method_18798());
	}
}
