// Stand-in for Minecraft's Slot: one inventory position shown in a screen.
package net.minecraft;

import com.mojang.datafixers.util.Pair;

public class class_1735 {
	public final class_1263 inventory;
	private final int index;
	public final int x;
	public final int y;
	public int id;

	public class_1735(class_1263 inventory, int index, int x, int y) {
		this.inventory = inventory;
		this.index = index;
		this.x = x;
		this.y = y;
	}

	public class_1799 method_7677() {
		return inventory.method_5438(index);
	}

	public boolean method_7681() {
		return !method_7677().method_7960();
	}

	public void setStack(class_1799 stack) {
		inventory.method_5447(index, stack);
	}

	public boolean method_7680(class_1799 stack) {
		return true;
	}

	/**
	 * Fixed at 99 here, while the game asks the slot's inventory for its maximum stack count.
	 */
	public int method_7675() {
		return 99;
	}

	public int method_7676(class_1799 stack) {
		return Math.min(method_7675(), stack.method_7914());
	}

	public Pair<class_2960, class_2960> method_7679() {
		return null;
	}

	public int getIndex() {
		return index;
	}
}
