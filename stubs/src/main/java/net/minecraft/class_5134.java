// Stand-in for Minecraft's EntityAttributes.
package net.minecraft;

public final class class_5134 {
	public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0);
	public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0);
	/**
	 * Attack damage 1.0 and movement speed 0.1 are player base values; the game's attribute
	 * defaults are 2.0 and 0.7.
	 */
	public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 1.0);
	public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0);
	public static final class_6880<class_1320> field_23724 = register("generic.armor", 0.0);
	public static final class_6880<class_1320> field_23725 = register("generic.armor_toughness", 0.0);
	public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.1);
	public static final class_6880<class_1320> field_47759 = register("player.entity_interaction_range", 3.0);

	private class_5134() {
	}

	private static class_6880<class_1320> register(String id, double defaultValue) {
		return class_7923.field_41190.getEntry(class_2378.method_10230(class_7923.field_41190, class_2960.method_60655("minecraft", id), new class_1320(id, defaultValue)));
	}
}
