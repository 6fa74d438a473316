// Stand-in for Minecraft's SwordItem.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_1829 extends class_1831 {
	public class_1829(class_1832 material, class_1792.class_1793 settings) {
		// Minecraft's sword tool also has a cobweb rule, which this stub leaves out.
		super(material, settings.method_57349(class_9334.field_50077, new class_9424(List.of(
				new class_9424.Rule(class_3481.SWORD_EFFICIENT, Optional.of(1.5F), Optional.empty())), 1.0F, 2)));
	}

	public static class_9285 method_57394(class_1832 material, int baseAttackDamage, float attackSpeed) {
		return attributeModifiers(baseAttackDamage + material.getAttackDamage(), attackSpeed);
	}


	@Override
	public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
		stack.damage(1, attacker, class_1304.field_6173);
	}
}
