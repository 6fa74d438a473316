// Stand-in for Minecraft's ItemEnchantmentsComponent: enchantment levels on a stack.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class class_9304 {
	public static final class_9304 DEFAULT = new class_9304(Map.of());
	/**
	 * Here the saved form is only the id-to-level map with any int level, while the game also
	 * accepts an object with levels and show_in_tooltip and limits levels to 1..255.
	 */
	public static final Codec<class_9304> CODEC = Codec.unboundedMap(class_2960.field_25139, Codec.INT).xmap(byId -> {
		Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();
		class_2378<class_1887> registry = class_5455.Immutable.get().method_30530(class_7924.field_41265);
		byId.forEach((id, level) -> levels.put(registry.method_40290(class_5321.of(class_7924.field_41265, id)), level));
		return new class_9304(levels);
	}, component -> {
		Map<class_2960, Integer> byId = new LinkedHashMap<>();
		component.levels.forEach((entry, level) -> byId.put(entry.comp_349().id(), level));
		return byId;
	});

	private final Map<class_6880<class_1887>, Integer> levels;

	private class_9304(Map<class_6880<class_1887>, Integer> levels) {
		this.levels = Collections.unmodifiableMap(new LinkedHashMap<>(levels));
	}

	public int getLevel(class_6880<class_1887> enchantment) {
		for (Map.Entry<class_6880<class_1887>, Integer> entry : levels.entrySet()) {
			if (entry.getKey().comp_349() == enchantment.comp_349()) return entry.getValue();
		}
		return 0;
	}

	public Map<class_6880<class_1887>, Integer> levels() {
		return levels;
	}

	public boolean isEmpty() {
		return levels.isEmpty();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_9304 component && component.levels.equals(levels);
	}

	@Override
	public int hashCode() {
		return levels.hashCode();
	}

	/** A mutable copy of the levels. */
	public static final class class_9305 {
		private final Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();

		public class_9305(class_9304 from) {
			levels.putAll(from.levels);
		}

		private class_6880<class_1887> same(class_6880<class_1887> enchantment) {
			for (class_6880<class_1887> key : levels.keySet()) if (key.comp_349() == enchantment.comp_349()) return key;
			return enchantment;
		}

		public int method_57546(class_6880<class_1887> enchantment) {
			return levels.getOrDefault(same(enchantment), 0);
		}

		/** A level of zero or less removes the enchantment. */
		public void method_57547(class_6880<class_1887> enchantment, int level) {
			class_6880<class_1887> key = same(enchantment);
			if (level <= 0) levels.remove(key);
			else levels.put(key, Math.min(level, 255));
		}

		public void method_57548(Predicate<class_6880<class_1887>> predicate) {
			levels.keySet().removeIf(predicate);
		}

		public class_9304 build() {
			return new class_9304(levels);
		}
	}
}
