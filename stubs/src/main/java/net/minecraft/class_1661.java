// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), then 4 armor slots and the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
	public final class_1799[] main = new class_1799[36];
	public final class_1799[] armor = new class_1799[4];
	public final class_1799[] offHand = new class_1799[1];
	public int selectedSlot;
	public final class_1657 player;

	public class_1661(class_1657 player) {
		this.player = player;
		Arrays.fill(main, class_1799.field_8037);
		Arrays.fill(armor, class_1799.field_8037);
		Arrays.fill(offHand, class_1799.field_8037);
	}

	@Override
	public int method_5439() {
		return main.length + armor.length + offHand.length;
	}

	private class_1799[] section(int slot) {
		return slot < 36 ? main : slot < 40 ? armor : offHand;
	}

	private int index(int slot) {
		return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return slot < 0 || slot >= method_5439() ? class_1799.field_8037 : section(slot)[index(slot)];
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		// Slots 41 and above throw here, while the game's inventory ignores a slot it does not
		// have.
		section(slot)[index(slot)] = stack;
	}

	public class_1799 getMainHandStack() {
		return main[selectedSlot];
	}

	public int method_7376() {
		for (int i = 0; i < main.length; i++) if (main[i].method_7960()) return i;
		return -1;
	}

	/** Merges into matching stacks, then empty slots; what does not fit is dropped at the player's feet. */
	public boolean insertStack(class_1799 stack) {
		for (int i = 0; i < main.length && !stack.method_7960(); i++) {
			class_1799 slot = main[i];
			if (!slot.method_7960() && class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) {
				int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
				slot.increment(moved);
				stack.method_7934(moved);
			}
		}
		while (!stack.method_7960()) {
			int empty = method_7376();
			if (empty < 0) return false;
			main[empty] = stack.split(stack.method_7914());
		}
		return true;
	}

	public void method_7398(class_1799 stack) {
		if (!insertStack(stack) && !stack.method_7960()) player.dropItem(stack.method_7972());
		stack.setCount(0);
	}

	/** Each stack's item gets its inventory tick, as the game does every tick. */
	public void updateItems() {
		class_1799[][] sections = {main, armor, offHand};
		for (class_1799[] section : sections) {
			for (int i = 0; i < section.length; i++) {
				// Only main slots can be passed as selected here, while the game passes
				// selectedSlot == i for armor and off-hand stacks too.
				if (!section[i].method_7960()) section[i].method_7909().method_7888(section[i], player.method_37908(), player, i, section == main && i == selectedSlot);
			}
		}
	}

	public void dropAll() {
		class_1799[][] sections = {main, armor, offHand};
		for (class_1799[] section : sections) {
			for (int i = 0; i < section.length; i++) {
				if (!section[i].method_7960()) player.dropItem(section[i]);
				section[i] = class_1799.field_8037;
			}
		}
	}

	public void clone(class_1661 other) {
		System.arraycopy(other.main, 0, main, 0, main.length);
		System.arraycopy(other.armor, 0, armor, 0, armor.length);
		System.arraycopy(other.offHand, 0, offHand, 0, offHand.length);
		selectedSlot = other.selectedSlot;
	}
}
