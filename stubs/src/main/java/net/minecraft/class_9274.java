// Stand-in for Minecraft's AttributeModifierSlot: which equipment slots a modifier applies in.
package net.minecraft;

import java.util.Set;

/**
 * No BODY slot group here, unlike the game.
 */
public enum class_9274 {
	ANY(Set.of(class_1304.values())),
	field_49217(Set.of(class_1304.field_6173)),
	OFFHAND(Set.of(class_1304.field_6171)),
	field_49219(Set.of(class_1304.field_6173, class_1304.field_6171)),
	FEET(Set.of(class_1304.field_6166)),
	LEGS(Set.of(class_1304.field_6172)),
	field_49222(Set.of(class_1304.field_6174)),
	HEAD(Set.of(class_1304.field_6169)),
	ARMOR(Set.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166));

	private final Set<class_1304> slots;

	class_9274(Set<class_1304> slots) {
		this.slots = slots;
	}

	public boolean matches(class_1304 slot) {
		return slots.contains(slot);
	}

	public static class_9274 forEquipmentSlot(class_1304 slot) {
		return switch (slot) {
			case field_6173 -> field_49217;
			case field_6171 -> OFFHAND;
			case field_6166 -> FEET;
			case field_6172 -> LEGS;
			case field_6174 -> field_49222;
			case field_6169 -> HEAD;
		};
	}
}
