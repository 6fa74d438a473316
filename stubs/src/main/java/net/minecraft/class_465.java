// Stand-in for Minecraft's HandledScreen: a screen over a screen handler's slots, with the slot under the mouse.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected final T handler;
	protected class_1735 field_2787;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.handler = handler;
	}

	public T getScreenHandler() {
		return handler;
	}

	/** Hovering a slot, as the mouse would. */
	public void hoverSlot(class_1735 slot) {
		field_2787 = slot;
	}

	public class_1735 hoveredSlot() {
		return field_2787;
	}

	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// Only ESC is handled; the game also closes on the inventory key.
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		for (class_1735 slot : handler.slots) if (slot.method_7681()) context.method_51427(slot.method_7677(), slot.x, slot.y);
		// The hovered slot's stack shows its tooltip at the mouse: the item's lines and its tooltip data.
		if (field_2787 != null && field_2787.method_7681()) {
			class_1799 stack = field_2787.method_7677();
			context.drawTooltip(field_22793, stack.getTooltip(class_1792.class_9635.DEFAULT, class_1836.BASIC), stack.method_7909().method_32346(stack), mouseX, mouseY);
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
