// Stand-in for Minecraft's Enchantment: a data-driven enchantment with its maximum level.
package net.minecraft;

public record class_1887(class_2960 id, int maxLevel) {
}
