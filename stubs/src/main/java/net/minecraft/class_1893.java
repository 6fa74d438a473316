// Stand-in for Minecraft's Enchantments: the keys of the built-in enchantments.
package net.minecraft;

/**
 * Only twenty enchantment keys exist here, so others Minecraft has, such as smite or knockback,
 * are missing, and each maximum level is fixed in code rather than read from enchantment data.
 */
public final class class_1893 {
	public static final class_5321<class_1887> field_9111 = key("protection", 4);
	public static final class_5321<class_1887> field_9129 = key("feather_falling", 4);
	public static final class_5321<class_1887> field_9127 = key("respiration", 3);
	public static final class_5321<class_1887> field_9105 = key("aqua_affinity", 1);
	public static final class_5321<class_1887> field_9097 = key("thorns", 3);
	public static final class_5321<class_1887> field_9128 = key("depth_strider", 3);
	public static final class_5321<class_1887> field_38223 = key("swift_sneak", 3);
	public static final class_5321<class_1887> field_9118 = key("sharpness", 5);
	public static final class_5321<class_1887> field_9124 = key("fire_aspect", 2);
	public static final class_5321<class_1887> field_9110 = key("looting", 3);
	public static final class_5321<class_1887> field_9115 = key("sweeping_edge", 3);
	public static final class_5321<class_1887> field_9131 = key("efficiency", 5);
	public static final class_5321<class_1887> field_9099 = key("silk_touch", 1);
	public static final class_5321<class_1887> field_9119 = key("unbreaking", 3);
	public static final class_5321<class_1887> field_9130 = key("fortune", 3);
	public static final class_5321<class_1887> field_9103 = key("power", 5);
	public static final class_5321<class_1887> field_9116 = key("punch", 2);
	public static final class_5321<class_1887> field_9126 = key("flame", 1);
	public static final class_5321<class_1887> field_9125 = key("infinity", 1);
	public static final class_5321<class_1887> field_9101 = key("mending", 1);
	private static class_2378<class_1887> registry;
	private static java.util.Map<class_5321<class_1887>, Integer> maxLevels;

	private class_1893() {
	}

	private static class_5321<class_1887> key(String path, int maxLevel) {
		if (maxLevels == null) maxLevels = new java.util.LinkedHashMap<>();
		class_5321<class_1887> key = class_5321.of(class_7924.field_41265, class_2960.method_60655("minecraft", path));
		maxLevels.put(key, maxLevel);
		return key;
	}

	/** The enchantment registry a world's registry manager holds, built once from the keys above. */
	static synchronized class_2378<class_1887> bootstrap() {
		if (registry == null) {
			registry = new class_2378<>(class_7924.field_41265);
			maxLevels.forEach((key, max) -> class_2378.method_10230(registry, key.method_29177(), new class_1887(key.method_29177(), max)));
		}
		return registry;
	}
}
