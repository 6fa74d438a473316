// Stand-in for Minecraft's CraftingScreenHandler: a 3x3 grid whose result comes from the recipe manager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1714 extends class_1703 {
	private final class_1277 grid = new class_1277(9) {
		@Override
		public void method_5431() {
			onContentChanged(this);
		}
	};
	private final class_1731 result = new class_1731();
	private final class_1657 player;

	public class_1714(int syncId, class_1661 playerInventory) {
		super(class_3917.CRAFTING, syncId);
		this.player = playerInventory.player;
		method_7621(new class_1735(result, 0, 124, 35));
		for (int i = 0; i < 9; i++) method_7621(new class_1735(grid, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
		addPlayerSlots(playerInventory);
	}

	private class_9694 input() {
		List<class_1799> stacks = new ArrayList<>();
		for (int i = 0; i < 9; i++) stacks.add(grid.method_5438(i));
		return class_9694.method_59986(3, 3, stacks);
	}

	@Override
	public void onContentChanged(class_1263 inventory) {
		if (inventory != grid) return;
		class_1937 world = player.method_37908();
		class_9694 input = input();
		class_1799 crafted = world.method_8503() == null ? class_1799.field_8037 : world.method_8503().getRecipeManager()
				.getFirstMatch(class_3956.CRAFTING, input, world).map(entry -> entry.comp_1933().method_8116(input, world.method_30349())).orElse(class_1799.field_8037);
		result.method_5447(0, crafted);
	}

	/** Taking the result uses up one of each input stack. */
	public class_1799 takeResult() {
		class_1799 crafted = result.method_5438(0);
		if (crafted.method_7960()) return class_1799.field_8037;
		result.method_5447(0, class_1799.field_8037);
		// Each input only loses one item here, while the game's result slot also leaves recipe
		// remainders, such as an empty bucket, in the grid.
		for (int i = 0; i < 9; i++) if (!grid.method_5438(i).method_7960()) grid.method_5438(i).method_7934(1);
		for (int i = 0; i < 9; i++) if (grid.method_5438(i).method_7960()) grid.method_5447(i, class_1799.field_8037);
		onContentChanged(grid);
		return crafted;
	}

	/** Shift-clicking the result moves it into the inventory, the hotbar's end first, and uses up the inputs. */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1799 crafted = result.method_5438(0).method_7972();
		// Only the result slot answers a shift-click here, while the game also moves stacks
		// between the grid, the inventory and the hotbar.
		if (index != 0 || crafted.method_7960() || !method_7616(crafted, 10, 46, true)) return class_1799.field_8037;
		return takeResult();
	}
}
