// Stand-in for Minecraft's ChestBlockEntity: 27 slots, and a loot table (as structures place them) that fills them when a player first opens it.
package net.minecraft;

import java.util.Arrays;

import net.minecraft.server.MinecraftServer;

public class class_2595 extends class_2586 {
	public final class_1799[] items = new class_1799[27];
	private class_5321<class_52> lootTable;
	private long lootTableSeed;

	public class_2595(class_2338 pos) {
		super(pos);
		Arrays.fill(items, class_1799.field_8037);
	}

	/** A seed of 0 rolls with the world's random when the loot is generated. */
	public void setLootTable(class_5321<class_52> lootTable, long seed) {
		this.lootTable = lootTable;
		this.lootTableSeed = seed;
	}

	/** Opening: the loot table's pools are rolled once into the free slots, then the table is cleared. */
	public void open(class_3222 player) {
		if (lootTable == null) return;
		MinecraftServer server = player.server;
		class_52 table = server.getLootTable(lootTable);
		lootTable = null;
		if (table == null) return;
		class_5819 random = lootTableSeed == 0L ? world.method_8409() : new class_5819(lootTableSeed);
		// Free slots fill in order here; Minecraft places loot in random empty slots.
		int slot = 0;
		for (class_1799 stack : table.generateLoot(random)) {
			while (slot < items.length && !items[slot].method_7960()) slot++;
			if (slot < items.length) items[slot] = stack;
		}
	}
}
