// Stand-in for Minecraft's SingleStackRecipeInput: a furnace's input.
package net.minecraft;

public record class_9696(class_1799 item) implements class_9695 {
	@Override
	public class_1799 method_59984(int slot) {
		// Any slot gives the item here; Minecraft throws for any slot but 0.
		return item;
	}

	@Override
	public int method_59983() {
		return 1;
	}
}
