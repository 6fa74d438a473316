// Stand-in for Minecraft's LootPool: one roll, if its conditions pass, of one weighted entry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
	private final List<class_5341> conditions;
	private final List<class_79> entries;

	private class_55(List<class_5341> conditions, List<class_79> entries) {
		this.conditions = conditions;
		this.entries = entries;
	}

	public static class_56 method_347() {
		return new class_56();
	}

	public List<class_79> entries() {
		return entries;
	}

	public void roll(class_5819 random, List<class_1799> loot) {
		for (class_5341 condition : conditions) if (!condition.test(random)) return;
		// Picks one entry uniformly, once; the game's pool honours entry weights and its rolls and
		// bonus rolls.
		if (!entries.isEmpty()) loot.add(entries.get(random.method_43048(entries.size())).create());
	}

	public static class class_56 {
		private final List<class_5341> conditions = new ArrayList<>();
		private final List<class_79> entries = new ArrayList<>();

		public class_56 method_351(class_79.class_80<?> entry) {
			entries.add(entry.build());
			return this;
		}

		public class_56 method_356(class_5341.class_210 condition) {
			conditions.add(condition.build());
			return this;
		}

		public class_55 build() {
			return new class_55(List.copyOf(conditions), List.copyOf(entries));
		}
	}
}
