// Stand-in for Minecraft's ScreenHandler: a screen's slots and how stacks move between them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
	public final List<class_1735> slots = new ArrayList<>();
	private final class_3917<?> type;
	public final int syncId;

	protected class_1703(class_3917<?> type, int syncId) {
		this.type = type;
		this.syncId = syncId;
	}

	public class_3917<?> getType() {
		return type;
	}

	protected class_1735 method_7621(class_1735 slot) {
		slot.id = slots.size();
		slots.add(slot);
		return slot;
	}

	public class_1735 getSlot(int index) {
		return slots.get(index);
	}

	/** Shift-click on a slot; returns what moved, or the empty stack. */
	public abstract class_1799 method_7601(class_1657 player, int slot);

	/** Merges the stack into matching then empty slots of the range (backwards when asked); true when any moved. */
	protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
			for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
				class_1735 slot = slots.get(fromLast ? endIndex - 1 - n : startIndex + n);
				class_1799 there = slot.method_7677();
				if (pass == 0 && !there.method_7960() && class_1799.method_31577(there, stack)) {
					// Merging here never marks the slot dirty, unlike Minecraft.
					int room = slot.method_7676(there) - there.method_7947();
					if (room > 0) {
						int amount = Math.min(room, stack.method_7947());
						there.increment(amount);
						stack.method_7934(amount);
						moved = true;
					}
				} else if (pass == 1 && there.method_7960() && slot.method_7680(stack)) {
					slot.setStack(stack.split(slot.method_7676(stack)));
					moved = true;
				}
			}
		}
		return moved;
	}

	/** The player's 27 main and 9 hotbar slots, as screens lay them out. */
	protected void addPlayerSlots(class_1661 inventory) {
		for (int row = 0; row < 3; row++) for (int column = 0; column < 9; column++) method_7621(new class_1735(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
		for (int column = 0; column < 9; column++) method_7621(new class_1735(inventory, column, 8 + column * 18, 142));
	}

	/** Called when a slot's contents change through the screen. */
	public void onContentChanged(class_1263 inventory) {
	}

	/** Puts a stack in a slot as a click would. */
	public void setStackInSlot(int index, class_1799 stack) {
		slots.get(index).setStack(stack);
		onContentChanged(slots.get(index).inventory);
	}
}
