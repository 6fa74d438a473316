// Stand-in for Minecraft's CraftingRecipeInput: a crafting grid's stacks, row by row.
package net.minecraft;

import java.util.List;

public class class_9694 implements class_9695 {
	private final int width;
	private final int height;
	private final List<class_1799> stacks;

	private class_9694(int width, int height, List<class_1799> stacks) {
		this.width = width;
		this.height = height;
		this.stacks = stacks;
	}

	/**
	 * This keeps empty edge rows and columns; Minecraft trims them off.
	 */
	public static class_9694 method_59986(int width, int height, List<class_1799> stacks) {
		if (stacks.size() != width * height) throw new IllegalArgumentException("Grid of " + width + "x" + height + " needs " + width * height + " stacks");
		return new class_9694(width, height, List.copyOf(stacks));
	}

	@Override
	public class_1799 method_59984(int slot) {
		return stacks.get(slot);
	}

	@Override
	public int method_59983() {
		return stacks.size();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
