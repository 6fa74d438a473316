// Stand-in for Minecraft's ToolItem: an item made of a tool material, which sets its durability.
package net.minecraft;

/**
 * Unlike Minecraft's tool item, this stub defines neither enchantability nor repair with the
 * material's ingredient.
 */
public class class_1831 extends class_1792 {
	private final class_1832 material;

	public class_1831(class_1832 material, class_1792.class_1793 settings) {
		super(settings.method_7895(material.getDurability()));
		this.material = material;
	}

	public class_1832 getMaterial() {
		return material;
	}

	static class_9285 attributeModifiers(float attackDamage, float attackSpeed) {
		return class_9285.method_57480()
				.method_57487(class_5134.field_23721, new class_1322(class_2960.method_60655("minecraft", "base_attack_damage"), attackDamage, class_1322.class_1323.field_6328), class_9274.field_49217)
				.method_57487(class_5134.field_23723, new class_1322(class_2960.method_60655("minecraft", "base_attack_speed"), attackSpeed, class_1322.class_1323.field_6328), class_9274.field_49217)
				.method_57486();
	}
}
