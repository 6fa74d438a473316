// Stand-in for Minecraft's ModelPredicateProviderRegistry: the model predicates registered per item.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5272 {
	private static final Map<class_1792, Map<class_2960, class_6395>> ITEM_SPECIFIC = new HashMap<>();

	private class_5272() {
	}

	public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
		ITEM_SPECIFIC.computeIfAbsent(item, key -> new LinkedHashMap<>()).put(id, provider);
	}

	/** What the item model's overrides would read for this draw: each predicate registered for the stack's item, by id. */
	public static Map<class_2960, Float> evaluate(class_1799 stack, class_638 world, class_1309 entity, int seed) {
		Map<class_2960, Float> values = new LinkedHashMap<>();
		// Global predicates, which the game applies to every item, are absent here.
		ITEM_SPECIFIC.getOrDefault(stack.method_7909(), Map.of()).forEach((id, provider) -> values.put(id, provider.call(stack, world, entity, seed)));
		return values;
	}
}
