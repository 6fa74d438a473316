// Stand-in for Minecraft's AttributeModifiersComponent: attribute modifiers an item applies while held or worn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9285(List<class_9287> comp_2393, boolean comp_2394) {
	public static final class_9285 field_49326 = new class_9285(List.of(), true);

	public static class_9286 method_57480() {
		return new class_9286();
	}

	/** A copy with the modifier added, replacing any modifier with the same id. */
	public class_9285 method_57484(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
		List<class_9287> entries = new ArrayList<>();
		for (class_9287 entry : comp_2393) {
			if (!entry.comp_2396().comp_2447().equals(modifier.comp_2447())) entries.add(entry);
		}
		entries.add(new class_9287(attribute, modifier, slot));
		return new class_9285(List.copyOf(entries), comp_2394);
	}

	/** The summed value of an attribute for a slot, over a base value. */
	public double applyTo(class_6880<class_1320> attribute, class_1304 slot, double base) {
		double value = base;
		for (class_9287 entry : comp_2393) {
			// Only field_6328 modifiers count here; the game also applies the other operations.
			if (entry.comp_2395().comp_349() == attribute.comp_349() && entry.comp_2397().matches(slot)
					&& entry.comp_2396().comp_2450() == class_1322.class_1323.field_6328) {
				value += entry.comp_2396().comp_2449();
			}
		}
		return value;
	}

	public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {
	}

	public static final class class_9286 {
		private final List<class_9287> entries = new ArrayList<>();

		public class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
			entries.add(new class_9287(attribute, modifier, slot));
			return this;
		}

		public class_9285 method_57486() {
			return new class_9285(List.copyOf(entries), true);
		}
	}
}
