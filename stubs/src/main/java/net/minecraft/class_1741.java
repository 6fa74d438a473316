// Stand-in for Minecraft's ArmorMaterial: defense per piece, toughness and knockback resistance.
package net.minecraft;

import java.util.Map;

/**
 * Lacks Minecraft's enchantability, equip sound and repair ingredient.
 */
public record class_1741(Map<class_1738.class_8051, Integer> defense, float toughness, float knockbackResistance) {
}
