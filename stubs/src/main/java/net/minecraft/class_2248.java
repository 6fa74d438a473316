// Stand-in for Minecraft's Block: hardness, solidity and tags of one kind of block.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_2248 extends class_4970 implements class_1935 {
	private final float hardness;
	private final boolean solid;
	private final boolean liquid;
	private final Set<class_6862<class_2248>> tags = new HashSet<>();
	private final class_2680 defaultState;
	private class_1792 item;

	public class_2248(float hardness, boolean solid, boolean liquid) {
		this.hardness = hardness;
		this.solid = solid;
		this.liquid = liquid;
		this.defaultState = new class_2680(this);
	}

	public class_2680 method_9564() {
		return defaultState;
	}

	public float hardness() {
		return hardness;
	}

	public boolean solid() {
		return solid;
	}

	public boolean liquid() {
		return liquid;
	}

	public boolean isAir() {
		return this == class_2246.AIR;
	}

	public boolean replaceable() {
		return isAir() || liquid;
	}

	public Set<class_6862<class_2248>> tags() {
		return tags;
	}

	class_2248 tagged(List<class_6862<class_2248>> tags) {
		this.tags.addAll(tags);
		return this;
	}

	void setItem(class_1792 item) {
		this.item = item;
	}

	@Override
	public class_1792 method_8389() {
		return item != null ? item : class_1802.field_8162;
	}

	/** The block entity a block of this kind carries, or null. */
	public class_2586 createBlockEntity(class_2338 pos) {
		return null;
	}

	/** A tick the world scheduled for this block at its position. */
	public void scheduledTick(class_2680 state, class_3218 world, class_2338 pos) {
	}

	/** What breaking the block drops for the given tool. */
	public List<class_1799> drops(class_2680 state, class_1799 tool) {
		// Drops here are just the block's own item, never a loot table roll as in Minecraft.
		if (item == null || hardness < 0 || liquid) return List.of();
		boolean needsTool = tags.contains(class_3481.field_33715) || tags.contains(class_3481.NEEDS_STONE_TOOL);
		if (needsTool && (tool == null || !tool.method_7951(state))) return List.of();
		return List.of(new class_1799(item));
	}

	@Override
	public String toString() {
		class_2960 id = class_7923.BLOCK.method_10221(this);
		return id == null ? super.toString() : id.toString();
	}
}
