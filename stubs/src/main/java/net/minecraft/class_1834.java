// Stand-in for Minecraft's ToolMaterials: durability, speed and damage of each tool tier.
package net.minecraft;

/**
 * The tiers carry no enchantability or repair ingredient, both of which Minecraft's tool materials
 * define.
 */
public enum class_1834 implements class_1832 {
	WOOD(class_3481.INCORRECT_FOR_WOODEN_TOOL, 59, 2.0F, 0.0F),
	STONE(class_3481.INCORRECT_FOR_STONE_TOOL, 131, 4.0F, 1.0F),
	IRON(class_3481.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F),
	DIAMOND(class_3481.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8.0F, 3.0F),
	GOLD(class_3481.INCORRECT_FOR_GOLD_TOOL, 32, 12.0F, 0.0F),
	field_22033(class_3481.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9.0F, 4.0F);

	private final class_6862<class_2248> inverseTag;
	private final int durability;
	private final float speed;
	private final float attackDamage;

	class_1834(class_6862<class_2248> inverseTag, int durability, float speed, float attackDamage) {
		this.inverseTag = inverseTag;
		this.durability = durability;
		this.speed = speed;
		this.attackDamage = attackDamage;
	}

	@Override
	public int getDurability() {
		return durability;
	}

	@Override
	public float getMiningSpeedMultiplier() {
		return speed;
	}

	@Override
	public float getAttackDamage() {
		return attackDamage;
	}

	@Override
	public class_6862<class_2248> getInverseTag() {
		return inverseTag;
	}
}
