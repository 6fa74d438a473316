// Stand-in for Minecraft's MiningToolItem: a tool fast and right for drops on its block tag.
package net.minecraft;

public class class_1766 extends class_1831 {
	public class_1766(class_1832 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
		super(material, settings.method_57349(class_9334.field_50077, material.method_58418(effectiveBlocks)));
	}

	public static class_9285 method_57346(class_1832 material, float baseAttackDamage, float attackSpeed) {
		return attributeModifiers(baseAttackDamage + material.getAttackDamage(), attackSpeed);
	}


	@Override
	public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
		stack.damage(2, attacker, class_1304.field_6173);
	}
}
