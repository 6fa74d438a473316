// Stand-in for Minecraft's ArmorMaterials.
package net.minecraft;

import java.util.Map;

public final class class_1740 {
	public static final class_6880<class_1741> LEATHER = register("leather", 1, 2, 3, 1, 0.0F, 0.0F);
	public static final class_6880<class_1741> CHAIN = register("chainmail", 1, 4, 5, 2, 0.0F, 0.0F);
	public static final class_6880<class_1741> IRON = register("iron", 2, 5, 6, 2, 0.0F, 0.0F);
	public static final class_6880<class_1741> GOLD = register("gold", 1, 3, 5, 2, 0.0F, 0.0F);
	public static final class_6880<class_1741> DIAMOND = register("diamond", 3, 6, 8, 3, 2.0F, 0.0F);
	public static final class_6880<class_1741> field_21977 = register("netherite", 3, 6, 8, 3, 3.0F, 0.1F);

	private class_1740() {
	}

	/**
	 * The game's materials also carry enchantability, an equip sound, a repair ingredient and
	 * textures, and the game has more materials than these six.
	 */
	private static class_6880<class_1741> register(String id, int boots, int leggings, int chestplate, int helmet, float toughness, float knockback) {
		class_1741 material = new class_1741(Map.of(class_1738.class_8051.field_41937, boots, class_1738.class_8051.field_41936, leggings,
				class_1738.class_8051.field_41935, chestplate, class_1738.class_8051.field_41934, helmet), toughness, knockback);
		return class_7923.ARMOR_MATERIAL.getEntry(class_2378.method_10230(class_7923.ARMOR_MATERIAL, class_2960.method_60655("minecraft", id), material));
	}
}
