// Stand-in for Minecraft's ArmorItem: a piece worn in one armor slot, giving its material's defense.
package net.minecraft;

public class class_1738 extends class_1792 {
	private final class_6880<class_1741> material;
	private final class_8051 type;

	public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 settings) {
		super(settings);
		this.material = material;
		this.type = type;
		if (defaultComponents().get(class_9334.field_49636) == class_9285.field_49326) {
			class_1741 value = material.comp_349();
			class_9274 slot = class_9274.forEquipmentSlot(type.getEquipmentSlot());
			class_2960 id = class_2960.method_60655("minecraft", "armor." + type.name());
			// Knockback resistance is always added here, while the game adds it only when the
			// material's value is above zero.
			defaultComponents().put(class_9334.field_49636, class_9285.method_57480()
					.method_57487(class_5134.field_23724, new class_1322(id, value.defense().get(type), class_1322.class_1323.field_6328), slot)
					.method_57487(class_5134.field_23725, new class_1322(id, value.toughness(), class_1322.class_1323.field_6328), slot)
					.method_57487(class_5134.field_23718, new class_1322(id, value.knockbackResistance(), class_1322.class_1323.field_6328), slot)
					.method_57486());
		}
	}

	public class_6880<class_1741> getMaterial() {
		return material;
	}

	public class_8051 getType() {
		return type;
	}

	public class_1304 getSlotType() {
		return type.getEquipmentSlot();
	}

	/** Using armor from the hand puts it on when its slot is empty. */
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		// An occupied armor slot makes the use fail here, while the game swaps the held piece with
		// the worn one.
		if (!user.method_6118(getSlotType()).method_7960()) return class_1271.fail(stack);
		user.method_5673(getSlotType(), stack.method_7972());
		stack.setCount(0);
		return class_1271.method_29237(stack, world.method_8608());
	}

	public enum class_8051 {
		field_41934(class_1304.field_6169, 11), field_41935(class_1304.field_6174, 16), field_41936(class_1304.field_6172, 15), field_41937(class_1304.field_6166, 13);

		private final class_1304 slot;
		private final int baseDurability;

		class_8051(class_1304 slot, int baseDurability) {
			this.slot = slot;
			this.baseDurability = baseDurability;
		}

		public class_1304 getEquipmentSlot() {
			return slot;
		}

		public int getMaxDamage(int multiplier) {
			return baseDurability * multiplier;
		}
	}
}
