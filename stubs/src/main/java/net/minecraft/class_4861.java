// Stand-in for Minecraft's ForgingScreenHandler: three input slots, a result slot, then the player's inventory.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
	protected final class_1731 field_22479 = new class_1731();
	protected class_1263 field_22480;
	protected final class_1657 player;

	protected class_4861(class_3917<?> type, int syncId, class_1661 playerInventory) {
		super(type, syncId);
		this.player = playerInventory.player;
		class_1277 input = new class_1277(3) {
			@Override
			public void method_5431() {
				onContentChanged(this);
			}
		};
		this.field_22480 = input;
		// Every subclass gets these same three input slots and result slot, whereas the game's
		// handler takes its slot layout from each subclass.
		for (int i = 0; i < 3; i++) method_7621(new class_1735(field_22480, i, 8 + i * 18, 48));
		method_7621(new class_1735(field_22479, 0, 98, 48) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return false;
			}
		});
		addPlayerSlots(playerInventory);
	}

	public int method_48360() {
		return 3;
	}

	public abstract void method_24928();

	protected abstract boolean method_24927(class_1657 player, boolean present);

	protected abstract void method_24923(class_1657 player, class_1799 stack);

	@Override
	public void onContentChanged(class_1263 inventory) {
		if (inventory == field_22480) method_24928();
	}

	/** Taking the result into the player's cursor: allowed only when canTakeOutput says so. */
	public class_1799 takeResult(class_1657 player) {
		class_1799 result = field_22479.method_5438(0);
		if (result.method_7960() || !method_24927(player, true)) return class_1799.field_8037;
		field_22479.method_5447(0, class_1799.field_8037);
		method_24923(player, result);
		method_24928();
		return result;
	}

	/** Shift-clicking the result moves it into the player's inventory; other slots swap between inputs and inventory. */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = slots.get(index);
		if (!slot.method_7681()) return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 original = stack.method_7972();
		int inventoryStart = method_48360() + 1;
		if (index == method_48360()) {
			if (!method_24927(player, true)) return class_1799.field_8037;
			if (!method_7616(stack, inventoryStart, inventoryStart + 36, true)) return class_1799.field_8037;
			field_22479.method_5447(0, class_1799.field_8037);
			method_24923(player, original);
			method_24928();
			return original;
		}
		if (index < method_48360() ? !method_7616(stack, inventoryStart, inventoryStart + 36, false) : !method_7616(stack, 0, 3, false)) return class_1799.field_8037;
		if (stack.method_7960()) slot.setStack(class_1799.field_8037);
		onContentChanged(field_22480);
		return original;
	}
}
