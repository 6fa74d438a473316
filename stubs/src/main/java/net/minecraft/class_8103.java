// Stand-in for Minecraft's DamageTypeTags; members are given where the stand-in defines the damage types (class_8109).
package net.minecraft;

public final class class_8103 {
	public static final class_6862<class_8110> field_42250 = of("is_fall");
	public static final class_6862<class_8110> IS_FIRE = of("is_fire");
	public static final class_6862<class_8110> IS_PROJECTILE = of("is_projectile");
	public static final class_6862<class_8110> BYPASSES_ARMOR = of("bypasses_armor");
	public static final class_6862<class_8110> BYPASSES_SHIELD = of("bypasses_shield");
	public static final class_6862<class_8110> IS_LIGHTNING = of("is_lightning");

	private class_8103() {
	}

	/**
	 * Only these six tags exist here, while the game has many more, such as is_explosion and
	 * is_drowning.
	 */
	private static class_6862<class_8110> of(String path) {
		return class_6862.method_40092(class_5321.ofRegistry(class_2960.method_60655("minecraft", "damage_type")), class_2960.method_60655("minecraft", path));
	}
}
