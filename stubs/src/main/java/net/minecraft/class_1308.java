// Stand-in for Minecraft's MobEntity: a living entity with attributes of its kind that can attack.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
	private final double maxHealth;
	private final double attackDamage;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world, double maxHealth, double attackDamage) {
		super(type, world);
		this.maxHealth = maxHealth;
		this.attackDamage = attackDamage;
		method_6033((float) maxHealth);
	}

	@Override
	protected double getBaseAttributeValue(class_6880<class_1320> attribute) {
		if (attribute == class_5134.field_23716 && maxHealth > 0) return maxHealth;
		if (attribute == class_5134.field_23721) return attackDamage;
		return super.getBaseAttributeValue(attribute);
	}

	/** A melee hit on the target with the mob's attack damage. */
	public boolean tryAttack(class_1297 target) {
		// Only the damage, without the game's knockback and enchantment effects.
		return target.method_5643(method_48923().mobAttack(this), (float) method_45325(class_5134.field_23721));
	}
}
