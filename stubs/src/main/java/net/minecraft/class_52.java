// Stand-in for Minecraft's LootTable: pools rolled with a random source to fill a chest.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
	private final List<class_55> pools;

	private class_52(List<class_55> pools) {
		this.pools = pools;
	}

	public static class_53 builder() {
		return new class_53();
	}

	public List<class_55> pools() {
		return pools;
	}

	/** A table of a data pack's JSON: pools of item entries, each pool optionally behind a random_chance condition. */
	public static class_53 fromJson(com.google.gson.JsonObject json) {
		class_53 table = builder();
		for (var poolJson : json.getAsJsonArray("pools")) {
			class_55.class_56 pool = class_55.method_347();
			var conditions = poolJson.getAsJsonObject().getAsJsonArray("conditions");
			// Only random_chance conditions are kept and any other condition is dropped; entry
			// weights, functions and the pool's rolls are ignored, unlike the game's loot table
			// parser.
			if (conditions != null) for (var condition : conditions) {
				if (condition.getAsJsonObject().get("condition").getAsString().endsWith("random_chance")) pool.method_356(class_219.method_932(condition.getAsJsonObject().get("chance").getAsFloat()));
			}
			for (var entry : poolJson.getAsJsonObject().getAsJsonArray("entries")) {
				pool.method_351(class_77.method_411(class_7923.field_41178.get(class_2960.method_60654(entry.getAsJsonObject().get("name").getAsString()))));
			}
			table.method_336(pool);
		}
		return table;
	}

	public List<class_1799> generateLoot(class_5819 random) {
		List<class_1799> loot = new ArrayList<>();
		for (class_55 pool : pools) pool.roll(random, loot);
		return loot;
	}

	public static class class_53 {
		private final List<class_55> pools = new ArrayList<>();

		public class_53 method_336(class_55.class_56 pool) {
			pools.add(pool.build());
			return this;
		}

		public class_52 build() {
			return new class_52(List.copyOf(pools));
		}
	}
}
